/*
 * Fetches one page of recommended courses for toUid and hands the parsed ListData to the view. The
 * activity sets page and toUid before each later loadCourses call, and a first load also runs on
 * ON_CREATE. Each response is routed by its error code: 0 with data goes to showCourses, 8888
 * opens a confirm dialog, and any other code shows its message and reaches onError. Network errors
 * and failures go to separate callbacks.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.ListData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgNewSpaceCourseActivityPresenter : BaseLifePresenter<JgNewSpaceCourseActivityView>() {

    /**
     * This 1-based page number is sent as a string and is also read by the activity to choose
     * between clearing and appending.
     */
    var page = 1

    var toUid = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadCourses()
    }

    fun loadCourses() {
        // Called with the message when the response carries no data
        val emptyData: (String) -> Unit = {}

        // uid is sent only while logged in, so page 3 for toUid "x" sends to_uid=x and page=3,
        // plus uid when a session exists.
        val data = mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("to_uid", toUid)
            put("page", page.toString())
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=jg_course_recommend_list", data)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // A null response is ignored entirely, including hiding the progress
                    // indicator.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                // JSON null data skips showCourses, so the view keeps whatever
                                // list it already shows.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    // The non-null assertion requires the view to be attached when
                                    // the response arrives.
                                    v!!.showCourses(
                                            GsonUtils.fromJsonElement(
                                                t.data,
                                                ListData::class.java
                                            )
                                    )
                                }
                            } else {
                                // 8888: confirm dialog whose OK button posts the response's action data
                                if (t.error == 8888) {
                                    // The cast requires the attached view to be an
                                    // AppCompatActivity, because the dialog needs an activity
                                    // host.
                                    MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                } else {
                                    // Other errors show a non-empty message in a dialog, then pass
                                    // the code and message to onError if it is set.
                                    if (!t.message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    }
                                    // onError is invoked only when set, receiving the raw code and
                                    // message after any dialog.
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                            // Progress is hidden again after every branch, and an exception from
                            // the view is only printed so it cannot escape the callback.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The base handling runs first, then httpError is invoked.
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // The failure text is shown in a dialog; any exception from the view is
                        // caught and printed.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
