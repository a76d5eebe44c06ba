/*
 * Loads one page of a coach course list from the API when its lifecycle owner is created, and
 * hands the parsed result to the view. getPage builds the query map from the login state, type and
 * page, then subscribes through addDisposable so the request is tied to the presenter's
 * disposables. Responses branch on the error code. Zero shows the list, 8888 shows a confirm
 * dialog whose OK button posts the response's action data on the default EventBus, and other codes
 * show the message. The view's progress indicator is hidden after each non-null response.
 */
package com.lornenex.module.jiaolian

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.google.gson.JsonElement
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import android.view.View
import org.greenrobot.eventbus.EventBus

class NCoachFuliListActivityPresenter : BaseLifePresenter<NCoachFuliListActivityView>() {
    /**
     * Sent as the page query value and read as is by getPage, so a different page must be set
     * before getPage runs.
     */
    var page = 1
    /**
     * Sent as the source query value, and empty unless set before the request.
     */
    var type = ""
    /**
     * Holds the response's time_desc after a successful load, or an empty string when the parsed
     * response or its field is null.
     */
    var timeDesc = ""
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }

    fun getPage() {
        // Called with the response message when the request succeeds without data
        val emptyData: (String) -> Unit = {}
        var parametersSchedule = mutableMapOf<String, String>()
        // The uid entry is added only for a logged-in user, so logged-out requests carry just
        // source and page.
        if (!isLoggedOut()) {
            parametersSchedule["uid"] = SPUtils.getUid()
        }
        parametersSchedule["source"] = type
        parametersSchedule["page"] = page.toString()

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("/index.php?m=api&c=coach&a=coach_center_course_more_information_list",parametersSchedule)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base observer handles the error, the presenter's httpError
                        // callback is invoked.
                        this@NCoachFuliListActivityPresenter.httpError.invoke()
                    }
                    override fun onFailure(errorMsg: String?) {
                        // Exceptions from the view while showing the dialog or hiding progress are
                        // printed, not thrown into the observer.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response falls through every branch, so progress is not hidden in
                        // that case.
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull)
                                    emptyData.invoke(t.message)
                                else
                                {
                                    var rsp = GsonUtils.fromJsonElement(t.data, NCoachFuliRsp::class.java)
                                    timeDesc = rsp?.time_desc ?: ""
                                    (v as NCoachFuliListActivityView).showCourseList(rsp)
                                }

                            } else if (t.error == 8888) {
                                // The cast requires the attached view to be an AppCompatActivity;
                                // any other view makes it throw ClassCastException.
                                MessageDialog.show(
                                    (v as AppCompatActivity),
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener(object :
                                        OnDialogButtonClickListener {
                                        override fun onClick(
                                            baseDialog: BaseDialog?,
                                            v: View?
                                        ): Boolean {
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton("取消") { alertDialog, view ->
                                        return@setCancelButton false
                                    }
                                v?.hideProgress()
                            } else {
                                // An empty message shows no dialog and does not call onError.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    this@NCoachFuliListActivityPresenter.onError?.invoke(t.error, t.message)
                                }
                            }
                            // Runs for every non-null response, including error codes, after the
                            // branch above.
                            try {
                                v?.hideProgress()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                })
        }
    }
}
