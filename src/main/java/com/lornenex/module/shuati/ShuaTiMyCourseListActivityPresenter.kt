/*
 * Loads a paged list of ShuaTiCourseData from the online_st_list endpoint and keeps the items in
 * the shared `list` that the view reads. A request sends `page`, and sends uid only when the user
 * is logged in. Each response is parsed into ShuatiMyCourseListRsp: a page-1 reply replaces the
 * list, any other page appends to it, and then the title is set and showCourseList is called. When
 * the owner reaches ON_CREATE, getData runs for the first page. Nothing here changes `page`, so a
 * caller must set it before calling getData again.
 */
package com.lornenex.module.shuati

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.ShuaTiCourseData
import com.lornenex.module.shuati.bean.ShuatiMyCourseListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class ShuaTiMyCourseListActivityPresenter : BaseLifePresenter<ShuaTiMyCourseListActivityView>() {
    /**
     * Sent as the page parameter; while it is 1, the next response with data clears `list` before
     * adding, so reloading page 1 does not duplicate items.
     */
    var page = 1
    /**
     * Shared with the view. Items build up across pages in arrival order, so page 1 with 3 items
     * followed by page 2 with 2 items leaves 5.
     */
    val list = mutableListOf<ShuaTiCourseData>()

    fun getData() {
        // Captured so that the anonymous observer below can reach the presenter's members without
        // `this` resolving to the observer.
        val presenter = this
        val url = "index.php?m=api&c=OnlineQuestion&a=online_st_list"
        val map = mutableMapOf<String, String>()
        // A logged-out user's request carries only the page number.
        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()
        map["page"] = page.toString()
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport errors go through the base observer's handling first and then
                        // the presenter's httpError callback.
                        presenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // The failure message is shown in a dialog and progress is hidden; any
                            // exception thrown by the view here is printed and swallowed.
                            presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns at once, before the hideProgress call at the end
                        // is reached.
                        if (t == null) return
                        if (t.error == 0) {
                            // Data that is JSON null goes to the no-op emptyData, so the list and
                            // view stay as they were and only progress is hidden.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val data = t.data
                                val rsp = GsonUtils.fromJsonElement<ShuatiMyCourseListRsp>(
                                    data,
                                    ShuatiMyCourseListRsp::class.java
                                )
                                // Clearing happens only after a successful parse, so a failed
                                // refresh keeps the old items on screen.
                                if (presenter.page == 1)
                                    presenter.list.clear()
                                presenter.setPageTitle(rsp.title ?: "")
                                // When shuati_data is null nothing is added, but showCourseList
                                // still runs, and on page 1 the list is already empty.
                                rsp.shuati_data?.run {
                                    presenter.list.addAll(this)
                                }
                                presenter.v.showCourseList()
                            }
                        } else if (t.error == 8888) {
                            // When the error is 8888, the view is cast to AppCompatActivity, so it
                            // must be an activity. Pressing OK posts the response's action_data on
                            // the default EventBus.
                            val activity = presenter.v as AppCompatActivity
                            MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                            presenter.v?.hideProgress()
                        } else {
                            // An empty message shows no dialog but still reports onError and hides progress.
                            if (!t.message.isNullOrEmpty())
                                presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                            presenter.onError?.invoke(t.error, t.message)
                        }
                        // This runs for every non-null response, including those already handled
                        // above, so progress is hidden on each branch.
                        try {
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * The first page loads only if the presenter has been registered as an observer of the owner's
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getData()
    }
}
