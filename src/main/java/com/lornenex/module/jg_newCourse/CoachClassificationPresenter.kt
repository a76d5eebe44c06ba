/*
 * Requests a coach list for the classification screen and sends each kind of server reply to the
 * view. loadPage builds the parameters and makes one call through the shared Retrofit manager,
 * registered with addDisposable. A BaseObserver handles the reply. A transport error runs
 * httpError and a failure opens a message dialog. On success, error 8888 opens a confirm dialog,
 * any other non-zero error shows a message and then finishes the screen, and error 0 passes the
 * parsed list to showCoachList.
 */
package com.lornenex.module.jg_newCourse

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachClassificationPresenter : BaseLifePresenter<CoachClassificationView>() {

    fun loadPage(map: Map<String, String>, showProgress: Boolean) {
        // The flag only decides whether the progress indicator appears before the request.
        if (showProgress) v.showProgress()
        val params = mutableMapOf<String, String>().apply {
            // uid is added only while isLoggedOut returns false.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            // The caller's entries go in after uid, so a uid key in map replaces the stored uid.
            putAll(map)
        }
        val url = "index.php?m=api&c=CxcyXljd&a=jly_sz_item_ks_list"
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).url(url, params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // 8888 is tested before the general non-zero case, so it never reaches
                            // showOkMessage or baseFinish; the cast below needs the view to be an
                            // AppCompatActivity.
                            if (t.error == 8888) {
                                // confirming the dialog posts the response's action data on the event bus
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("\u53d6\u6d88") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // data is parsed before the error code is checked, so this runs
                                // for every reply other than 8888.
                                val rsp = GsonUtils.fromJsonElement(t.data, NewJgSkillItemCoachListRsp::class.java)
                                v.hideProgress()
                                // For example, error 3 shows t.message and calls baseFinish once
                                // the user confirms, while error 0 shows the list.
                                if (t.error != 0) {
                                    showOkMessage(msg = t.message) { v.baseFinish() }
                                } else {
                                    v.showCoachList(rsp)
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

}
