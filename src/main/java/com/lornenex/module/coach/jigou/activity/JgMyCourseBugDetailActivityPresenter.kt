/*
 * Fetches one course's detail from a fixed API endpoint and hands the result to the view. It
 * resets to page 1 and loads when the lifecycle reaches ON_CREATE. It reloads whenever loadDetail
 * is called after the caller changes course_id or page. Each request sends uid (only when logged
 * in), course_id, page and a source value taken from getCoachViewType. Error code 0 with non-null
 * data is parsed into JgMyCourseDetailRsp and passed to showCourseDetail. Code 8888 opens a
 * confirm dialog, and other codes show their message.
 */
package com.lornenex.module.coach.jigou.activity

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
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgMyCourseBugDetailActivityPresenter : BaseLifePresenter<JgMyCourseBugDetailActivityView>() {

    /**
     * Read fresh each time loadDetail builds its params. The activity assigns it from its intent
     * in initViews.
     */
    var course_id: String = ""
    /**
     * Shared with the activity. showCourseDetail reads it when the response arrives, replacing its
     * list on 1 and merging otherwise.
     */
    var page: Int = 1


    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun init() {
        // Ensures the first load is page 1, so the view sets the title and replaces its list.
        page = 1
        loadDetail()
    }


    fun loadDetail() {
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // Logged-out requests omit the uid key entirely rather than sending an empty value.
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        params["course_id"] = course_id
        params["page"] = "$page"
        // Carries the activity's viewType, which comes from the "type" intent extra and defaults
        // to 1.
        params["source"] = "${v.getCoachViewType()}"
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=jg_coach_course_detail", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // The try keeps an exception from the dialog or hideProgress from escaping
                        // the callback; it is only printed.
                        try {
                            v?.dialogShowMessage(
                                -1, "提示",
                                errorMsg, "确定"
                            )
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response skips every branch below, so no view method is called.
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull.not()) {
                                    // Gson maps the data element onto JgMyCourseDetailRsp before
                                    // it is handed to showCourseDetail.
                                    val info = GsonUtils.fromJsonElement(
                                        t.data,
                                        JgMyCourseDetailRsp::class.java
                                    )
                                    v.showCourseDetail(info)
                                } else {
                                    emptyData.invoke(t.message)
                                }
                            } else if (t.error == 8888) {
                                // This cast needs the view to be an AppCompatActivity. On OK, the
                                // response's action_data is posted to the default EventBus.
                                MessageDialog.show(
                                    v as AppCompatActivity, "提示", t.message
                                ).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }.setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // Any other error with a null or empty message shows nothing
                                // and does not call onError; progress is still hidden below.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message.orEmpty())
                                }
                            }
                            // Runs for every non-null response after whichever branch was taken.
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
