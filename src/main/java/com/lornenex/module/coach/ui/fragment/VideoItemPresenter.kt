/*
 * Loads the comment list for one post page by page and reports a play of a video to the server.
 * Both requests build a parameter map that has uid only when the user is logged in, then run
 * through addDisposable. Both handle replies the same way: error 0 is success, 8888 opens a
 * confirm dialog, and any other code shows the message and calls onError. loadComments reads
 * dongtaiId and page, fills the shared comments list and then calls showComments so the view can
 * read it through getComments. Call setDongtaiId before the first load.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.CommentBeansRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class VideoItemPresenter : BaseLifePresenter<VideoItemView>(), LifecycleObserver {
    /**
     * Sent as the page parameter. Nothing in this class changes it, so the caller moves it
     * forward. The value 1 also clears the list and reloads the title and the top item.
     */
    var page = 1

    /**
     * Replaced on each page 1 load by the reply's title, or by an empty string when that title is
     * null.
     */
    private var title = "视频详情"
    /**
     * Kept across pages and returned by reference from getComments, so the view sees every clear
     * and add made here.
     */
    private val comments = mutableListOf<CommentBean>()
    /**
     * Empty until setDongtaiId is called. loadComments sends it unchanged as dongtai_id.
     */
    private var dongtaiId = ""

    /**
     * Reports a play of videoId. It sends its own argument, not dongtaiId, and a successful reply
     * changes no state in the presenter.
     */
    fun addNum(videoId: String) {
        // callback for a successful response that carries no data
        val emptyData: (String) -> Unit = {}
        // uid is added only when isLoggedOut() is false. A logged-out request carries dongtai_id
        // alone.
        val map = mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("dongtai_id", videoId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CoachCourse&a=video_play_add", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {
                    protected override fun onSuccess(baseResponse: BaseResponse<JsonElement>?) {
                        baseResponse?.let {
                            // On error 0, a JSON-null data field goes to emptyData, which does
                            // nothing. Any other data is parsed, but nothing here uses the result.
                            if (it.error == 0) {
                                if (it.data.isJsonNull) {
                                    emptyData(it.message)
                                } else {
                                    val coachCourseItemBean =
                                        GsonUtils.fromJsonElement(
                                            it.data,
                                            String::class.java
                                        )

                                }
                            } else if (it.error == 8888) {
                                // Hosting the dialog needs the view cast to AppCompatActivity.
                                // Pressing OK posts the reply's action_data on the default
                                // EventBus.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(
                                    activity,
                                    "提示",
                                    it.message
                                )
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, view ->
                                        EventBus.getDefault().post(it.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // Any other error code shows the message only when it is
                                // non-empty. onError is still called with the code, and with an
                                // empty string when the message is null.
                                if (!it.message.isNullOrEmpty()) {
                                    // With no message nothing is shown.
                                    v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                }
                                this@VideoItemPresenter.onError?.invoke(it.error, it.message ?: "")
                            }

                            // Runs for every non-null reply whatever the branch. A throw here is
                            // printed instead of escaping the observer.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // After the base observer handles the throwable, httpError is called.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        httpError()
                    }

                    // Shows errorMsg in a dialog and hides progress. Any exception is only
                    // printed.
                    protected override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Fetches one page of comments for dongtaiId. For example, page 1 with dongtai_data and 3
     * comments gives a list of 4 with the post first. Page 2 with 3 more comments appends them for
     * 7.
     */
    fun loadComments() {
        // callback for a successful response that carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("dongtai_id", dongtaiId)
            put("page", page.toString())
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=coach&a=dongtai_comment_information_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {
                    protected override fun onSuccess(baseResponse: BaseResponse<JsonElement>?) {
                        baseResponse?.let {
                            if (it.error == 0) {
                                if (it.data.isJsonNull) {
                                    emptyData(it.message)
                                } else {
                                    GsonUtils.fromJsonElement(
                                        it.data,
                                        CommentBeansRsp::class.java
                                    ).let { rsp ->
                                        if (page == 1) {
                                            // Page 1 starts the list over, so reloading from page
                                            // 1 leaves no duplicates.
                                            comments.clear()
                                            setTitle(rsp.title ?: "")

                                            // The post itself goes at index 0 with isTop set, so
                                            // the view can tell it apart from the comments.
                                            rsp.dongtai_data?.let { location ->
                                                location.isTop = true
                                                comments.add(location)
                                            }
                                        }
                                        // Comments are appended on every page. When
                                        // comment_content_data is null nothing is added, but
                                        // showComments still runs.
                                        rsp.comment_content_data?.let { items ->
                                            comments.addAll(items)
                                        }

                                        (v as VideoItemView).showComments()
                                    }
                                }
                            } else if (it.error == 8888) {
                                // Handled the same as in addNum: the confirm dialog posts
                                // action_data on the EventBus when OK is pressed.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(
                                    activity,
                                    "提示",
                                    it.message
                                )
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, view ->
                                        EventBus.getDefault().post(it.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (!it.message.isNullOrEmpty()) {
                                    // As in addNum, with no message nothing is shown.
                                    v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                }
                                // Passes the error code and message to the presenter's onError
                                // callback, if one is set.
                                this@VideoItemPresenter.onError?.invoke(it.error, it.message ?: "")
                            }

                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // Same as in addNum: after the base handling, httpError is called.
                        httpError()
                    }

                    // Shows errorMsg and hides progress; any exception is only printed.
                    protected override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Returns the live list, not a copy. It is valid to read once showComments has been called.
     */
    fun getComments() = comments


    /**
     * Besides external callers, loadComments calls this on each page 1 load.
     */
    fun setTitle(text: String) {
        title = text
    }
    fun getTitle() = title

    /**
     * Must be called before loadComments, which otherwise sends an empty dongtai_id.
     */
    fun setDongtaiId(id: String) {
        dongtaiId = id
    }
}
