/*
 * Drives the detail screen for one coach dynamic and its comments. On the owner's ON_CREATE event
 * it reads the stored location, then requests the dynamic's detail and the first page of its
 * comments. Each request goes through the shared Retrofit service with Rx scheduling, and its
 * disposable is registered with the base presenter. Both requests send dynamicId, so it must be
 * set before ON_CREATE. Results land in dynamicList, which holds at most the one header item, and
 * in comments, and the view is told to redraw. The shared page counter decides which comment page
 * is fetched and whether the lists are cleared, so reGetAction resets it before reloading and next
 * advances it before loading more.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.CommentBeansRsp
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * The view is cast both to CoachDynamicDetailActivityView and to AppCompatActivity, so it must be
 * an activity that implements that interface.
 */
@Suppress("UNCHECKED_CAST")
class CoachDynamicDetailActivityPresenter :
    BaseLifePresenter<CoachDynamicDetailActivityView>() {

    /**
     * Guards showFirstPage so that it runs once, on the first detail response that carries an
     * item; nothing in this class sets it back to false.
     */
    var firstPageLoaded: Boolean = false

    var dynamicId: String = ""

    /**
     * The comment page to request, starting at 1. loadDynamicDetail also reads it and only clears
     * and refills dynamicList while it is 1.
     */
    var page = 1;

    /**
     * Holds the dynamic shown as the header; callers cannot reassign it but can still change its
     * contents.
     */
    var dynamicList: MutableList<DynamicData> = ArrayList()
        private set

    /**
     * Empty until onCreate copies them from the stored location; if no location is stored, the
     * detail request sends empty lat and lng.
     */
    private var latitude: String = ""
    private var longitude: String = ""

    /**
     * Full refresh: page goes back to 1 first, so the comment reply replaces the list and the
     * detail reply rebuilds the header; both requests then run without waiting for each other.
     */
    val reGetAction: () -> Unit = {
        page = 1
        loadDynamicDetail()
        loadComments()
    }

    /**
     * Loads the next comment page; for example, after page 1 the page becomes 2, and those
     * comments are appended because the list is only cleared on page 1.
     */
    val next: () -> Unit = {
        page++
        loadComments()
    }

    val comments: MutableList<CommentBean> = ArrayList()

    /**
     * Requests one page of comments for dynamicId and merges it into comments. page is read again
     * when the reply arrives, so calling next or reGetAction in the meantime changes whether the
     * list is cleared.
     */
    fun loadComments() {
        // Does nothing, so a successful reply with null data leaves comments untouched and only
        // hides progress.
        val emptyData: (String) -> Unit = {}
        val params = LinkedHashMap<String, String>()
        // uid is sent only for a logged-in user; guests send the request without it.
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["dongtai_id"] = dynamicId
        params["page"] = page.toString()
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=coach&a=dongtai_comment_information_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // On a transport error the base handling runs first, then the inherited
                    // httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // error 0 is success, 8888 asks the user to confirm an action, and any
                            // other code is shown as a message.
                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val rsp =
                                            GsonUtils.fromJsonElement(
                                                it.data,
                                                CommentBeansRsp::class.java
                                            )
                                        // For example, on page 1 with 10 old rows, those rows are
                                        // dropped before the new ones are added; on page 2 the new
                                        // rows follow the old ones.
                                        if (page == 1) {
                                            comments.clear()
                                        }
                                        // A missing comment_content_data adds nothing, but the
                                        // list is still redrawn.
                                        rsp.comment_content_data?.let { it1 ->
                                            comments.addAll(it1)
                                        }

                                        (v as CoachDynamicDetailActivityView).refreshList()
                                    }
                                }
                                8888 -> {
                                    // Confirming posts the reply's action_data on the default
                                    // EventBus for subscribers to handle; cancelling only closes
                                    // the dialog path.
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    ).setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(it.action_data)
                                        false
                                    }.setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })

                                    v?.hideProgress()
                                }
                                else -> {
                                    // With an empty message the method returns here, so
                                    // hideProgress below is skipped for this code.
                                    if (!it.message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                        onError?.invoke(it.error, it.message)
                                    } else return
                                }
                            }
                            // Reached after success, with or without data, and after 8888; any
                            // exception from hiding progress is only printed.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Requests the dynamic itself. Unlike loadComments it always asks for page 1 and also sends
     * the stored coordinates.
     */
    fun loadDynamicDetail() {
        val emptyData: (String) -> Unit = {}
        val params = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["dongtai_id"] = dynamicId
        params["page"] = 1.toString()
        params["lat"] = latitude
        params["lng"] = longitude
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=coach&a=dongtai_information_detail", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val rsp =
                                            GsonUtils.fromJsonElement(
                                                it.data,
                                                CoachDynamicInfoRsp::class.java
                                            )
                                        rsp.title?.let {t-> setPageTitle(t) }
                                        // Only the first entry of dynamic_list_data is used; an
                                        // empty or missing list leaves dynamicList and the view
                                        // untouched.
                                        rsp.dynamic_list_data?.let { t ->
                                            t.getOrNull(0)?.let {
                                                val commentData = it.dynamic_data?.comment_data ?:
                                                        ArrayList()

                                                setPageTitle("")
                                                // Clearing and adding both depend on the shared
                                                // page, so once next has moved past 1, a detail
                                                // reply neither clears nor adds the header.
                                                if (page == 1) {
                                                    dynamicList.clear()
                                                }

                                                (v as CoachDynamicDetailActivityView).refreshList()
                                                if (page == 1) {
                                                    dynamicList.add(it)
                                                    (v as CoachDynamicDetailActivityView)
                                                        .showDynamicHeader()
                                                }
                                                // Runs on the first reply that carries an item and
                                                // never again for this presenter.
                                                if (!firstPageLoaded) {
                                                    firstPageLoaded = true
                                                    (v as CoachDynamicDetailActivityView)
                                                        .showFirstPage()
                                                }
                                            }
                                        }

                                    }
                                }
                                8888 -> {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    ).setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(it.action_data)
                                        false
                                    }.setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })

                                    v?.hideProgress()
                                }
                                else -> {
                                    if (!it.message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                        onError?.invoke(it.error, it.message)
                                    } else return
                                }
                            }
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Runs on the owner's ON_CREATE. Location is read before the detail request so that lat and
     * lng are filled in.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val localLocationBean = getLocalLocationBean()
        if (localLocationBean != null) {
            latitude = localLocationBean.latLng?.lat ?: ""
            longitude = localLocationBean.latLng?.lng ?: ""
        }

        // Both loads start together, with page still at its initial value of 1.
        loadDynamicDetail()
        loadComments()
    }

}
