/*
 * Presenter for a course clock-in screen. It sends requests to three JgCourse endpoints through
 * Retrofit and passes the results to its CourseDaKaActivityView. On ON_CREATE, fetchPage loads the
 * page data, gives the course list to the view and keeps content_id and course_id from the first
 * registration entry. daka then posts a clock-in with content_id, to_uid and myId, and fetchList
 * loads a numbered page of courses into the shared list. All three requests handle responses the
 * same way: error 0 parses the data, error 8888 shows a confirm dialog whose OK button posts
 * action_data on the EventBus, and any other code shows the message and invokes onError.
 */
package com.lornenex.module.coach.newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CourseDakaRsp
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.JgMyCourseDaKaRsp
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

class CourseDaKaActivityPresenter : BaseLifePresenter<CourseDaKaActivityView>() {

    /**
     * fetchPage sets this from the first baoming_count_data entry, and daka and fetchPage send it
     * as content_id. It stays empty until a response supplies one.
     */
    var content_id: String = ""
    var to_uid = ""
    var course_id = ""
    var myId = ""
    /**
     * fetchList sends this page number. A value of 1 rebuilds the list, and any other value
     * appends to it. Nothing in this presenter changes the number.
     */
    var page = 1
    /**
     * Holds courses across fetchList calls. After each append the view is told to redraw through
     * updateDate.
     */
    val list = mutableListOf<JgCoachCourse>()

    /**
     * Runs when the observed lifecycle owner reaches ON_CREATE, so the page data request goes out
     * without an explicit call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        fetchPage()
    }

    /**
     * Sends the clock-in request. On error 0 with non-null data, the parsed CourseDakaRsp goes to
     * the view's DakaSuc.
     */
    fun daka() {
        val emptyData: (String) -> Unit = {}
        val hashmap = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            hashmap["uid"] = uid
        }
        hashmap["uid"] = myId
        hashmap["content_id"] = content_id
        hashmap["to_uid"] = to_uid
        addDisposable {
            RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=JgCourse&a=course_clock_hour_qr_action", hashmap)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // A thrown error, such as a network failure, first goes through
                        // BaseObserver's own handling and then through httpError.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError()
                        }


                        // Shows the failure text in a dialog and hides the progress indicator. An
                        // exception thrown by the view here is printed, not propagated.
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
                                if (t.error == 0) {
                                    // A successful response whose data is JSON null goes to
                                    // emptyData. That lambda has an empty body, so the view gets
                                    // no callback in this case.
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(t.data, CourseDakaRsp::class.java)
                                        v.DakaSuc(rsp)
                                    }
                                } else if (t.error == 8888) {
                                    // error 8888: show the message and post action_data on OK
                                    MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                            .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                                EventBus.getDefault().post(t.action_data)
                                                false
                                            })
                                            .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    // This point is reached only after the dialog is built. The
                                    // cast above throws ClassCastException unless the view is an
                                    // AppCompatActivity.
                                    v?.hideProgress()
                                } else {
                                    // For any other error code, the dialog appears only when the
                                    // server sent a message. onError, if set, is invoked either
                                    // way with the code and the message.
                                    if (!t.message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    }
                                    onError?.invoke(
                                            it.error, it.message
                                    )
                                }
                                // Runs after every branch for a non-null response, so progress is
                                // hidden on success and on error alike. A null response skips it.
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
     * Loads one page of courses for to_uid, using whatever value page holds at the time of the
     * call.
     */
    fun fetchList() {
        val emptyData: (String) -> Unit = {}
        val hashmap = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            hashmap["uid"] = uid
        }
        hashmap["to_uid"] = to_uid
        hashmap["page"] = page.toString()
        addDisposable {
            RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=JgCourse&a=course_clock_hour_qr_list", hashmap)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // Error and failure handling is the same as in daka.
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
                                if (t.error == 0) {
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(t.data, JgMyCourseDetailRsp::class.java)
                                        // Example: a call with page 1 that returns 10 courses
                                        // leaves list at 10. A following call with page 2 that
                                        // returns 10 more leaves it at 20.
                                        if (page == 1) {
                                            list.clear()
                                        }
                                        // If the response has no course list, the list, the view
                                        // and the page title are all left unchanged.
                                        rsp.jg_coach_course_list?.let {
                                            list.addAll(it)
                                            v.updateDate()
                                            // A null title is passed as an empty string.
                                            setPageTitle(rsp.title ?: "")
                                        }
                                    }
                                } else if (t.error == 8888) {
                                    // error 8888: show the message and post action_data on OK
                                    MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                            .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                                EventBus.getDefault().post(t.action_data)
                                                false
                                            })
                                            .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                } else {
                                    if (!t.message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    }
                                    onError?.invoke(
                                            it.error, it.message
                                    )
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

    /**
     * Loads the clock-in page for content_id and to_uid. init calls it on creation, and it may be
     * called again to refresh.
     */
    fun fetchPage() {

        val emptyData: (String) -> Unit = {}
        val hashmap = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            hashmap["uid"] = uid
        }
        hashmap["content_id"] = content_id
        hashmap["to_uid"] = to_uid
        hashmap["uid"] = myId
        addDisposable {
            RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=JgCourse&a=course_clock_hour_action", hashmap)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // Same error and failure handling as the other two requests.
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
                                if (t.error == 0) {
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(t.data, JgMyCourseDaKaRsp::class.java)
                                        // Both rsp and its list are null-checked. A response
                                        // without jg_coach_course_list leaves content_id and
                                        // course_id as they were, but the title is still set
                                        // below.
                                        rsp?.jg_coach_course_list?.run {
                                            v.setPage(this)
                                            // Both ids come from the first baoming_count_data
                                            // entry only, and a null or empty array sets each to
                                            // an empty string. daka sends this content_id, so this
                                            // response must arrive before daka is called for the
                                            // new id to be used.
                                            this@CourseDaKaActivityPresenter.content_id = this.baoming_count_data?.firstOrNull()?.content_id ?: ""
                                            this@CourseDaKaActivityPresenter.course_id = this.baoming_count_data?.firstOrNull()?.course_id ?: ""
                                        }
                                        // Runs even when the course list is missing. A null rsp or
                                        // title gives an empty title.
                                        setPageTitle(rsp?.title ?: "")
                                    }
                                } else if (t.error == 8888) {
                                    // error 8888: show the message and post action_data on OK
                                    MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                            .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                                EventBus.getDefault().post(t.action_data)
                                                false
                                            })
                                            .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                } else {
                                    if (!t.message.isNullOrEmpty()) {
                                        // The dialog is shown only when the server sent a message.
                                        // onError is still invoked with the code and the message.
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    }
                                    onError?.invoke(
                                            it.error, it.message
                                    )
                                }
                                // Hides progress after every handled non-null response, the same
                                // as in daka and fetchList.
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
