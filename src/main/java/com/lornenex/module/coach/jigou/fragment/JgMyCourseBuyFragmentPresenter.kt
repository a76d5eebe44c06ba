/*
 * Loads the coach course information list each time the lifecycle owner resumes and passes the
 * parsed result to the view. onInit resets page to 1 and calls loadPage, which builds the request
 * parameters, posts them to the Api url endpoint through RxUtils scheduling, and hands the
 * subscription to addDisposable. The anonymous BaseObserver routes a thrown error to httpError and
 * a failure message to a dialog. A successful response is handled by its error code: 0 parses data
 * into JgMyCourseDetailRsp for showDetail, 8888 shows a confirm dialog whose OK button posts
 * action_data on the EventBus, and any other code shows the server message.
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

class JgMyCourseBuyFragmentPresenter : BaseLifePresenter<JgMyCourseBuyFragmentView>() {

    /**
     * Sent as the page parameter; onInit sets it back to 1, and nothing else in this class changes
     * it.
     */
    var page = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onInit() {
        // Resetting before loading means every resume asks for the first page again.
        page = 1
        loadPage()
    }

    fun loadPage() {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // For a logged-out user the uid key is left out of the request entirely, not sent empty.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        // The source is fixed here, whereas the send presenter takes it from its view.
        map["source"] = "2"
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
                                // Code 0 with JSON null data updates nothing on the view; only the
                                // progress is hidden below.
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

                                // Progress is hidden here and again by the block that closes this
                                // let.
                                v?.hideProgress()

                            } else {
                                // With no message there is nothing to show, so progress is hidden
                                // and let returns early, skipping both onError and the final hide.
                                if (it.message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return@let
                                }
                                v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                // onError is an optional callback that receives the server code
                                // and message after the dialog is shown.
                                onError?.invoke(it.error, it.message)
                            }
                            // Reached after code 0, after 8888 and after any other code that
                            // carries a non-empty message.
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
