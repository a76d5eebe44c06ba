/*
 * Requests the sign-in QR code list for one kaodian_id and passes the parsed result to the view.
 * getInfo builds the request parameters, sends them through Api.url on the RxUtils schedulers, and
 * hands the subscription to addDisposable. An anonymous BaseObserver routes the reply by its error
 * code. Code 0 parses data into NewCePingCodeRspbean for showCodeInfo, code 8888 opens a confirm
 * dialog, and any other code shows the message and calls onError. Every non-null reply ends with
 * hideProgress.
 */
package com.lornenex.module.new_ceping

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewCePingCodeFragmentPresenter : BaseLifePresenter<NewCePingCodeFragmentView>() {
    /**
     * kaodian_id is sent unchanged, so an empty value is still put in the request.
     */
    fun getInfo(kaodian_id: String) {
        // Called with the response message when the response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // The uid is added only while the user is logged in. A logged-in request therefore carries
        // two parameters, and a logged-out one carries only kaodian_id.
        if (!isLoggedOut())
            params["uid"] = SPUtils.getUid()
        params["kaodian_id"] = kaodian_id
        // The presenter receives the disposable returned by subscribeWith through addDisposable.
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=grade&a=cpfb_sign_erweima_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(
                    object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // The base handling in super.onError runs first, then httpError.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError()
                        }

                        override fun onFailure(errorMsg: String?) {
                            // Exceptions thrown by the view here are only printed, so they never
                            // propagate out of the callback.
                            try {
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            if (t != null) {
                                if (t.error == 0) {
                                    // When data is JSON null, the no-op emptyData path runs, so
                                    // the view gets no showCodeInfo call and only the hideProgress
                                    // below.
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        // The parsed bean is held in position despite its name.
                                        val position = GsonUtils.fromJsonElement(t.data, NewCePingCodeRspbean::class.java)
                                        v.showCodeInfo(position)
                                    }
                                } else if (t.error == 8888) {
                                    // The dialog is shown on the fragment's activity. OK
                                    // passes action_data to the default EventBus.
                                    MessageDialog.show((v as Fragment).requireActivity() as AppCompatActivity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }.setCancelButton("取消") { _, _ -> false }
                                    // In this branch hideProgress runs here and then again in the
                                    // try block after the branches.
                                    v?.hideProgress()
                                } else {
                                    // An empty message skips only the dialog; the error callback
                                    // and the hideProgress below still run.
                                    if (!t.message.isNullOrEmpty())
                                        v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // onError is called only when it is set, with the numeric code
                                    // and the message, for example (3, "…").
                                    onError?.invoke(t.error, t.message)
                                }
                                // Reached after every branch. Exceptions
                                // from the view are only printed.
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
