/*
 * Fetches refund details and passes the parsed TuiFeiDetailRsp to the view. Callers fill the
 * params field with request keys before calling loadRefundInfo. loadRefundInfo merges those keys
 * with the logged-in uid into a fresh map, sends one request and routes the response by error
 * code. Nothing here is bound to lifecycle events, so loading starts only when loadRefundInfo is
 * called.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.TuiFeiDetailRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class TuiFeiInfoPresenter : BaseLifePresenter<TuiFeiInfoView>() {
    @JvmField
    val params = mutableMapOf<String, String>()

    /**
     * Returns the same mutable map typed as a read-only Map, not a copy, so later changes to
     * params show through.
     */
    fun getParams(): Map<String, String> {
        return params
    }

    fun loadRefundInfo(){
        val emptyData: (String) -> Unit = {}
        // This local map shadows the field, which is why the field is reached as this.params
        // below.
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // Merged after uid, so a uid key in the field replaces the logged-in one; for example,
        // field {uid=5, id=9} sends uid=5 and id=9 whatever SPUtils.getUid returns.
        params.putAll(this.params)

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=course_refund_detail", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.run {
                            // Error 0 parses data into TuiFeiDetailRsp unless it is JSON null, and
                            // 8888 shows the confirm dialog. Other codes reach onError, with a
                            // message dialog only when the message is non-empty.
                            if (t.error == 0){
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, TuiFeiDetailRsp::class.java)
                                    v!!.showRefundInfo(rsp)
                                }
                            } else if (t.error == 8888) {
                                // The view must be an AppCompatActivity or this cast throws. OK
                                // passes action_data to EventBus.getDefault().l.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener{ baseDialog, view -> EventBus.getDefault().post(t.action_data); false }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else if (t.message.isNullOrEmpty()) {
                                // Nothing to show: report the error and hide progress below
                                onError?.invoke(t.error, t.message)
                            } else {
                                v?.dialogShowMessage(-1, "提示", t.message,"确定")
                                onError?.invoke(t.error, t.message)
                            }
                            // Runs after every branch, inside a try so an exception thrown by the
                            // view stays inside onSuccess.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // If showing the dialog throws, hideProgress in the same try is skipped.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg,"确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Base handling runs first, then httpError; no dialog is shown on this path.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }
}
