/*
 * Loads a course-hour detail record for the view and submits a refund for it, both as form POSTs
 * through addDisposable. Callers set course_id, content_id, xy_uid, isFabu and isTuiFei before
 * getPage runs. A successful getPage stores course_uid and children_uid, and submitTf sends
 * course_uid, so it depends on an earlier load. init is annotated for ON_RESUME, so the page
 * reloads whenever the observed lifecycle resumes. Both responses are handled alike: error 0 is
 * success, 8888 opens a confirm dialog that posts action_data on EventBus, and other codes show
 * the message.
 */
package com.lornenex.module.coach.newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewCourseCoachJIluRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CourseJlActivityPresenter : BaseLifePresenter<CourseJlActivityView>() {
    var course_id=""
    var content_id=""
    var xy_uid=""
    /**
     * Inverted when sent: true posts is_on_self=N, false posts Y.
     */
    var isFabu=true
    var children_uid=""
    /**
     * Posted as refund_status; submitTf resets it to N, so the reload after a refund asks for N.
     */
    var isTuiFei="N"
    /**
     * Empty until getPage receives course_data; submitTf sends whatever value is held at that
     * time.
     */
    var course_uid=""

    fun getPage(){
        // called when the response carries no data
        val emptyData:(String)->Unit={}
        val postMap = mutableMapOf<String, String>()
        // Logged-out requests go without a uid field rather than with an empty one.
        if(!isLoggedOut()){
            postMap["uid"] = SPUtils.getUid()
        }
        postMap["course_id"] = course_id
        postMap["content_id"] = content_id
        postMap["xy_uid"] = xy_uid
        postMap["is_on_self"] = if (isFabu) "N" else "Y"
        postMap["refund_status"] = isTuiFei
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                "index.php?m=api&c=JgCourse&a=ks_course_hour_detail",
                postMap
            )
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Network-level errors go to the base observer first, then to httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // Server-reported failure text is shown in a dialog; exceptions from the view
                    // calls are only printed.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // data is only parsed on error 0; a JSON null there goes to the no-op
                            // emptyData and leaves the page as it was.
                            if (it.error == 0) {
                                if (it.data.isJsonNull) {
                                    emptyData.invoke(it.message)
                                } else {
                                    val c = GsonUtils.fromJsonElement(it.data, NewCourseCoachJIluRsp::class.java)
                                    // If course_data is missing, setPage is skipped and course_uid
                                    // keeps its earlier value, while children_uid below is cleared
                                    // to empty.
                                    c.course_data?.let {it2 ->
                                        course_uid=it2.uid?:""
                                        v.setPage(it2)
                                    }
                                    children_uid=c.course_data?.children_uid?:""
                                    setPageTitle(c.title?:"")
                                }
                            } else if (t.error == 8888) {
                                // Requires the view to be an AppCompatActivity; any other view
                                // implementation throws ClassCastException here.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // An error with no message shows nothing; the hideProgress call
                                // below still runs.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message)
                                }
                            }

                            // Runs for every non-null response, so on the 8888 path hideProgress
                            // is called twice.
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

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun init(){
        getPage()
    }

    fun submitTf(sign_num:String,refund_reason:String){
        // Reset before the request rather than after success, so it is N even if the submit fails.
        isTuiFei="N"
        // Used when the refund response has null data: the view is told, then the OK click on the
        // message closes the screen.
        val suc:(String)->Unit={
            v.tuiFeiSuc()
            showOkMessage(msg = it, click = {
                v.baseFinish()
            })
        }
        val postMap = mutableMapOf<String, String>()
        if(!isLoggedOut()){
            postMap["uid"] = SPUtils.getUid()
        }
        postMap["course_uid"] = course_uid
        postMap["course_id"] = course_id
        postMap["content_id"] = content_id
        // The same xy_uid that getPage sends as xy_uid goes here as to_uid.
        postMap["to_uid"] = xy_uid
        postMap["sign_num"] = sign_num
        postMap["refund_reason"] = refund_reason
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                "index.php?m=api&c=JgCourse&a=course_refund_submit_action",
                postMap
            )
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (it.error == 0) {
                                // Null data ends the flow through suc and the screen closes;
                                // non-null data keeps the screen open, reloads it with getPage and
                                // calls tuiFeiSuc.
                                if (it.data.isJsonNull) {
                                    suc.invoke(it.message)
                                } else {
                                    val c = GsonUtils.fromJsonElement(it.data, String::class.java)
                                    getPage()
                                    v.tuiFeiSuc()
                                }
                            } else if (t.error == 8888) {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // As in getPage, an error with no message gives no dialog and no
                                // onError callback.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message)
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
