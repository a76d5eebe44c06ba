/*
 * Loads the coach course information list once, when the lifecycle owner is created, and passes
 * the parsed result to the view. loadPage builds uid (only when logged in), page and a source read
 * from the view. It posts them to the Api url endpoint with RxUtils scheduling and hands the
 * subscription to addDisposable. The BaseObserver sends a thrown error to httpError and a failure
 * to a message dialog. A successful response is handled by its error code: 0 parses data for
 * showDetail, 8888 shows a confirm dialog whose OK button posts action_data on the EventBus, and
 * any other code shows its message.
 */
package com.lornenex.module.coach.jigou.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgMyCourseDetailRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class JgMyCourseSendFragmentPresenter : BaseLifePresenter<JgMyCourseSendFragmentView>() {

    /**
     * Sent as the page parameter; nothing in this class changes it, so every load requests page 1
     * unless outside code sets it.
     */
    var page = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs only on ON_CREATE, so resuming does not reload the list as the buy presenter does.
        loadPage()
    }

    fun loadPage() {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        // The view chooses the list; for example, a getSource() result of 3 is sent as source=3 on
        // the same endpoint.
        map["source"] = v.getSource().toString()
        addDisposable {
            val api = RetrofitServiceManager.getInstance()
                .create2<Api>(Api::class.java)
            api.url(
                "index.php?m=api&c=JgCourse&a=jg_coach_course_information_list",
                map
            )
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                    context,
                    null,
                    false
                ) {
                    override fun onError(e: Throwable) {
                        // The base handling runs first, then httpError.
                        super.onError(e)

                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {

                        // The try block means an exception thrown while showing the dialog or
                        // hiding progress is only logged.
                        try {
                            v?.run {
                                dialogShowMessage(-1, "提示", errorMsg, "确定")
                            }
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (it.error == 0) {
                                // Code 0 with JSON null data updates nothing on the view; the
                                // progress is still hidden below.
                                if (it.data.isJsonNull) {
                                    emptyData(it.message)
                                } else {
                                    val model =
                                        GsonUtils.fromJsonElement<JgMyCourseDetailRsp>(
                                            it.data,
                                            JgMyCourseDetailRsp::class.java
                                        )
                                    v.showDetail(model)
                                }
                            } else if (it.error == 8888) {
                                // The dialog needs the view to be an AppCompatActivity; both
                                // button handlers return false.
                                MessageDialog
                                    .show((v as AppCompatActivity), "提示", it.message)
                                    .setOnOkButtonClickListener { baseDialog, v2 ->
                                        EventBus.getDefault().post(it.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })

                                // Progress is hidden here and again by the shared block below.
                                v?.hideProgress()

                            } else {
                                // An empty message skips both the dialog and onError but still
                                // falls through to the final hideProgress, with no early return.
                                if (!it.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            // Reached after every branch, so the progress indicator is hidden
                            // in all.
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
