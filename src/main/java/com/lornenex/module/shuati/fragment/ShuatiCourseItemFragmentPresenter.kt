/*
 * Loads one type's knowledge-point entries page by page from the server and hands them to the
 * view. `page` and `list` are state shared across requests. `resetPage` sets `page` to 1 and
 * `loadNextPage` increments it, then each calls `loadPage`. That sends uid (only when logged in),
 * page and `type_id`, and on success rebuilds or extends `list` before calling `setList`. The
 * first load runs on ON_CREATE, so `type` should be assigned before that event. Error 8888 opens a
 * confirm dialog whose OK posts `action_data` to EventBus, and other nonzero codes show the
 * message and call `onError`.
 */
package com.lornenex.module.shuati.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp
import com.lornenex.module.shuati.bean.ZjSt
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class ShuatiCourseItemFragmentPresenter : BaseLifePresenter<ShuatiCourseItemFragmentView>() {
    /**
     * One-based page number with a private setter, so only these methods move it. For example,
     * `resetPage` then two `loadNextPage` calls request pages 1, 2 and 3.
     */
    var page = 1
        private set

    /**
     * Sent as `type_id` on every request; it stays empty until the host sets it.
     */
    var type: String = ""
    /**
     * Accumulates entries across pages and is cleared only when a page-1 response arrives with
     * data.
     */
    val list = mutableListOf<ZjSt>()


    fun loadNextPage(){
        // The increment happens before the request, so `loadPage` reads the new value.
        page++
        loadPage()
    }
    fun resetPage(){
        page = 1
        loadPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        loadPage()
    }

    fun loadPage(){
        // Called with the server message when the response carries no data
        val emptyData: (String) -> Unit = {}
        // Insertion order is kept, so parameters go out as uid, page, `type_id`.
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        map["type_id"] = type
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=OnlineQuestion&a=knowledge_ponit_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :BaseObserver<BaseResponse<JsonElement>>(context, null, false){
                    // The view calls are wrapped so an exception from them is printed instead of
                    // propagating.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1,"提示", errorMsg,"确定")
                            v?.hideProgress()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // Only 0 counts as success; a JSON null `data` goes to `emptyData` and
                            // leaves `list` untouched.
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val rsp =
                                        GsonUtils.fromJsonElement(t.data, ShuaTiCourseTypeRsp::class.java)
                                    // the first page replaces the current list
                                    if (page == 1){
                                        list.clear()
                                    }

                                    // For example, 10 entries from page 1 plus 10 from page 2 give
                                    // 20; a null `zj_st_list` adds nothing but the view is still
                                    // notified.
                                    rsp.zj_st_list?.let { list.addAll(it) }
                                    v.setList()
                                    v.showMessageData(rsp.message_data)

                                }
                            } else if (t.error == 8888) {
                                // confirming the dialog posts the response's action on the event bus
                                (v as? AppCompatActivity ?: (v as? Fragment)?.activity as? AppCompatActivity)?.let { it ->
                                    MessageDialog.show(it, "提示", t.message).setOnOkButtonClickListener(object :
                                        OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            // `action_data` is posted as received, and only when
                                            // OK is pressed; cancel posts nothing.
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    }).setCancelButton(
                                        "取消", OnDialogButtonClickListener { _, _ -> false }
                                    )
                                }

                                v?.hideProgress()

                            } else {
                                if (!t.message.isNullOrEmpty()){
                                    v?.dialogShowMessage(-1,"提示", t.message, "确定")
                                }
                                // Error code and message go to `onError` after any message dialog
                                // has been shown.
                                onError?.invoke(t.error, t.message)
                            }
                            // Runs for every non-null response, so progress is hidden after each
                            // branch; a null response skips it.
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

}
