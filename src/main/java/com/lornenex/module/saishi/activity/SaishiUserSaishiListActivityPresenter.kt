/*
 * Loads pages of tag entries for a target user from the space event-list endpoint and gathers them
 * into one shared list. reLoad resets to page 1 and clears the list before fetching, while next
 * raises the page and then fetches. Both go through loadPage, which appends the results and asks
 * the view to refresh. A failed request or a nonzero error other than 8888 steps the page back, so
 * the next call asks for the same page again. The first load runs on the lifecycle ON_CREATE
 * event.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiUserSaishiListActivityPresenter :
    BaseLifePresenter<SaishiUserSaishiListActivityView>() {

    var page: Int = 1
    var toUid = ""

    fun loadPage() {
        // Called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        // uid is sent only while logged in; to_uid and the 1-based page are always sent.
        val map = mutableMapOf<String, String>().also {
            if (!isLoggedOut()) {
                it["uid"] = SPUtils.getUid()
            }
            it["to_uid"] = toUid
            it["page"] = page.toString()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=space&a=btb_event_data_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Example: next moved page from 2 to 3, and the request failed, so page
                        // drops back to 2 and the next scroll asks for page 3 again. Page 1 is
                        // never lowered.
                        if (page > 1) page--
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Reached only through onError, which rolls page back.
                        try {
                            v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        // Only error 0 counts as success; every other code goes either to the 8888
                        // dialog branch or to the roll-back branch below.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(t.data, SaishiListRsp::class.java)
                                rsp.apply {
                                    setPageTitle(rsp.title.orEmpty())
                                    btb_event_data?.let {
                                        // Entries are appended, never replaced, so the list grows
                                        // page by page until reLoad clears it. A null
                                        // btb_event_data adds nothing, but the view is still
                                        // refreshed.
                                        list.addAll(it)
                                    }
                                    v?.updateList()
                                }
                            }
                        } else if (t.error == 8888) {
                            // The dialog needs an activity, so this branch requires the attached
                            // view to be an AppCompatActivity.
                            val activity = v as AppCompatActivity
                            MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            if (page > 1) page--
                            if (t.message.isNullOrEmpty()) {
                                return
                            }
                            v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                            this@SaishiUserSaishiListActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    val list = mutableListOf<SaishiDetailRsp.KdxxData.TagData>()


    /**
     * Clearing the list and refreshing before the request empties the screen at once; the new
     * first page is appended when it arrives.
     */
    var reLoad: () -> Unit = {
        page = 1
        list.clear()
        v?.updateList()
        loadPage()
    }

    /**
     * page is raised before the request, and the failure paths in loadPage lower it again.
     */
    var next: () -> Unit = {
        page++
        loadPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadPage()
    }
}
