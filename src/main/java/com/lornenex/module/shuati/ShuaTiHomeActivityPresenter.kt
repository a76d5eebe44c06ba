/*
 * Loads the course types for `typeId` when the lifecycle owner is created, then hands the parsed
 * result to the view. `onCreate` calls `getTopData`. That method builds a query map and sends a
 * request through the `Api` url call with the schedulers transformer, wrapped in `addDisposable`.
 * The observer branches on the response error code. Code 0 parses the data into
 * `ShuaTiCourseTypeRsp`, code 8888 shows a confirm dialog whose OK button posts `action_data` on
 * EventBus, and any other code shows the message and calls `onError`. `typeId` must be set before
 * ON_CREATE fires, because the request reads it at that moment.
 */
package com.lornenex.module.shuati

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp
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

class ShuaTiHomeActivityPresenter:
    BaseLifePresenter<ShuaTiHomeActivityView>() {
    /**
     * Sent unchanged as `type_id`, so an unset value sends an empty `type_id` rather than omitting
     * the key.
     */
    var typeId = ""
    fun getTopData() {
        // Called with the response message when the response carries no data
        val loadNullData: (String) -> Unit = {}
        val url = "index.php?m=api&c=OnlineQuestion&a=chapter_brush_questions_list&"
        val map = mutableMapOf<String, String>().also {
            if(!isLoggedOut()){
                // `uid` is added only when the user is logged in, so a logged-out request carries
                // `type_id` alone.
                it["uid"] = SPUtils.getUid()
            }
            it["type_id"] = typeId
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport-level errors run the base handling and then the `httpError`
                        // callback; no dialog is shown from here.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // A failure shows its text in a dialog and hides progress; any exception
                        // thrown by these view calls is caught and printed instead of propagating.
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
                               // Even with error 0, JSON null data goes to `loadNullData` instead
                               // of being parsed, so `showCourseType` only ever receives a parsed
                               // object.
                               if(t.data.isJsonNull){
                                   loadNullData(t.message)
                               }else{
                                   val temp = GsonUtils.fromJsonElement(t.data, ShuaTiCourseTypeRsp::class.java)
                                   v.showCourseType(temp)
                               }
                            } else if (t.error == 8888) {
                                // The view must be an `AppCompatActivity`, otherwise this cast
                                // throws `ClassCastException` before any dialog appears.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).setOnOkButtonClickListener(object : OnDialogButtonClickListener{
                                    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                        // OK posts the response's `action_data` on the default
                                        // EventBus; Cancel posts nothing.
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }

                                })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // An error without a message shows no dialog but still reports
                                // onError and hides progress.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                // `onError` is nullable and is invoked with the code and message
                                // only when it has been set.
                                onError?.invoke(t.error, t.message)
                            }
                            // Reached for every non-null response. A null response leaves the
                            // progress shown.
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
     * Runs only when the presenter observes a lifecycle, and fires once per ON_CREATE of that
     * owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        getTopData()
    }
}
