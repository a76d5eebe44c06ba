/*
 * Loads a competition leaderboard for its view: on ON_CREATE it fetches the top section, and
 * search() fetches one page of the ranked list, filtered by the search text and group id set
 * beforehand. Both requests include uid only when the user is logged in and are registered through
 * addDisposable. Each response is handled by its error code: 0 parses data, 8888 shows a prompt
 * whose OK button posts action_data on EventBus, and any other code shows the message. search()
 * gathers results into list, which the view reads after onListLoaded, so callers set page and the
 * filters before calling it.
 */
package com.lornenex.module.dasai

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachTouPiaoBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class DaSaiPaiHangBangActivityPresenter : BaseLifePresenter<DaSaiPaiHangBangActivityView>() {
    /**
     * Holds share_data from the last successful top response; stays null until getTop gets
     * non-null data.
     */
    var share: ShareBean? = null

    /**
     * 列表页码
     */
    var page = 1

    /**
     * Entries gathered across pages: cleared when a page-1 response succeeds, otherwise appended,
     * so loading pages 1, 2, 3 in order gives their entries joined in order.
     */
    val list = mutableListOf<CoachTouPiaoBean>()

    /**
     * Sent unchanged in every search request until a setter replaces it.
     */
    private var searchContent = ""
    private var groupTypeId = ""

    /**
     * Only stores the value; it takes effect on the next search() call and does not start a
     * request.
     */
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    fun setGroupTypeId(groupTypeId: String) {
        this.groupTypeId = groupTypeId
    }

    fun getTop() {
        // Shown here and hidden in the response branches or by the final step of onSuccess.
        v.showProgress()
        // 数据为空时的回调
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // When logged out, no parameters are sent at all.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=SkillCompetition&a=the_charts_list_top", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base handling runs first, then httpError on the presenter.
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions from the view calls are caught and printed so they do not
                        // leave the callback.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 0) {
                            // JSON null data goes to the emptyData callback, and the final step of
                            // onSuccess hides the progress indicator.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val res = GsonUtils.fromJsonElement(t.data, DaSaiPHBRsp::class.java)
                                // Qualified this is needed inside the anonymous observer to reach
                                // the presenter's share field.
                                this@DaSaiPaiHangBangActivityPresenter.share = res.share_data
                                v.hideProgress()
                                v.showTopData(res)
                            }
                        } else if (t.error == 8888) {
                            // The cast requires the view to be an AppCompatActivity; any other
                            // implementation throws ClassCastException here.
                            MessageDialog
                                .show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { baseDialog, v ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // With an empty message this hides the progress indicator and
                            // returns.
                            if (t.message.isNullOrEmpty()) { v?.hideProgress(); return }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            // The optional onError callback gets the code and message after the
                            // dialog is shown.
                            onError?.invoke(t.error, t.message)
                        }
                        // Runs for every branch that did not return early, so hideProgress may be
                        // called twice on one response.
                        try {
                            v?.hideProgress()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Reads page, searchContent and groupTypeId when called; unlike getTop it does not show the
     * progress indicator.
     */
    fun search() {
        // 数据为空时的回调
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["search_content"] = searchContent
        // Sent as text, e.g. page 3 becomes "3".
        map["page"] = page.toString()
        map["group_type_id"] = groupTypeId
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=SkillCompetition&a=the_charts_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val res = GsonUtils.fromJsonElement(t.data, DaSaiListRsp::class.java)
                                // For example, with page 1 the old entries are replaced; with page
                                // 2 the new entries follow the current ones.
                                if (page == 1) list.clear()
                                // A null skill_works_data leaves the list as it is, which is empty
                                // after a page-1 clear.
                                res.skill_works_data?.also { list.addAll(it) }
                                v.onListLoaded()
                            }
                        } else if (t.error == 8888) {
                            MessageDialog
                                .show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { baseDialog, v ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // Returns before the final hideProgress step.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Fires only if the presenter is added as a lifecycle observer; it then loads the top section
     * on create.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTop()
    }
}
