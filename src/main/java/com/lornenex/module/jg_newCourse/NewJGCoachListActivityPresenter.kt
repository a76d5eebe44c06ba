/*
 * Drives a coach-and-course list screen. The presenter holds filter fields, Compose-observable tab
 * and source state, and two in-memory lists that its three network loaders fill. On lifecycle
 * creation, refreshTopData resets the filters and state, clears both lists, and fetches home data
 * for the local city, which it hands to the view. loadCoachList replaces coachList for the current
 * city and sourceState, and loadDynamicData appends entries for the current page to courseList.
 * Each loader registers its Rx subscription through addDisposable, treats code 0 as success, and
 * treats code 8888 as a confirm dialog whose OK button posts action_data on the EventBus.
 */
package com.lornenex.module.jg_newCourse

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewJGCoachListActivityPresenter : BaseLifePresenter<NewJGCoachListActivityView>() {
    /**
     * Set only from a successful refreshTopData response, so it stays null until then, or if that
     * response carries no share_data.
     */
    var shareData: ShareBean? = null
    /**
     * refreshTopData resets these three to empty strings; none of the request maps built in this
     * class includes them.
     */
    var sortField = ""
    var areaFilter = ""
    var levelFilter = ""
    /**
     * Held in Compose state, so composables reading tabState or sourceState recompose when the
     * value changes; refreshTopData puts tabState back to "0".
     */
    var tabState = mutableStateOf("0")
    /**
     * Sent as the "source" parameter by loadCoachList; refreshTopData resets it to "1", so a coach
     * reload right after a refresh asks for source "1".
     */
    var sourceState = mutableStateOf("1")
    /**
     * Plain mutable lists, so changing them does not by itself trigger recomposition.
     * loadCoachList clears coachList and refills it; courseList only grows through loadDynamicData
     * and is emptied only by refreshTopData.
     */
    val coachList = mutableListOf<NewJgHomeBean.TopSearchDataBean.CoachDataBean>()
    val courseList = mutableListOf<CourseData>()
    /**
     * Evaluated once on first access, so every later request reuses the same city even if the
     * device location changes.
     */
    val localAddress by lazy {
        getLocalLocationBean()
    }

    /**
     * Runs only when the presenter is registered as a lifecycle observer; it starts the initial
     * home-data load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        refreshTopData()
    }

    /**
     * Read by loadDynamicData as the "page" parameter; nothing in this class changes it, so paging
     * relies on callers updating it before each call.
     */
    var page = 1

    // 加载视频列表数据
    fun loadDynamicData() {
        v.showProgress()
        val activity: Activity = v.activity
        // Both handlers are no-ops, so a null data payload or a 9999 code leaves courseList
        // untouched and shows no dialog.
        val emptyData: (String) -> Unit = {}
        val failAction: (BaseResponse<*>) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // The uid key is added only for logged-in users; anonymous requests simply omit it.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        addDisposable {
        RetrofitServiceManager.getInstance().create(Api::class.java)
            .url("index.php?m=api&c=video&a=viedo_info_list", map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(activity, null, false) {
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    // The error dialog appears only if the activity implements IBaseView;
                    // otherwise a failure just hides the progress indicator.
                    if (activity is IBaseView) {
                        activity.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    v.hideProgress()
                    if (t != null) {
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // New entries are appended after any earlier pages; a null
                                // list_data adds nothing.
                                val rsp = GsonUtils.fromJsonElement(t.data, HigherEduCourseListRsp::class.java)
                                v.hideProgress()
                                rsp.list_data?.let { courseList.addAll(it) }
                                v.hideLoading()
                            }
                        } else {
                            // Code 9999 goes to failAction and returns without showing anything.
                            if (t.error == 9999) {
                                failAction(t)
                                return
                            }
                            // The return after the dialog skips the generic message handling
                            // below, so the user sees only one dialog for an 8888 code.
                            if (t.error == 8888) {
                                // 确认后通过 EventBus 分发 action_data
                                MessageDialog.show(activity as AppCompatActivity, "\u63d0\u793a", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                                return
                            }
                            if (!t.message.isNullOrEmpty()) {
                                // The map always holds "page", so the dialog depends only on the
                                // missing "noToast" key and on the activity type. For example,
                                // code 3 with message "x" shows the dialog and calls failAction;
                                // with an empty message, neither happens.
                                if (map.isNotEmpty() && !map.containsKey("noToast") && activity is IBaseView) {
                                    activity.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                                }
                                failAction(t)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Unlike the other loaders, it shows no progress indicator first, but it still hides progress
     * on the failure and success paths.
     */
    fun loadCoachList() {
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["city"] = localAddress.city
        map["source"] = sourceState.value
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jly_sz_ks_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // After the base observer's own error handling, httpError runs for
                    // transport-level errors.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions thrown by the view calls are caught and printed, so they do
                        // not escape the observer callback.
                        try {
                            v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    // A null payload still clears the list, so the screen falls
                                    // back to an empty coach list rather than keeping stale
                                    // entries.
                                    coachList.clear()
                                    v.showLoading()
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(t.data, NewJgSearchBean::class.java)
                                    coachList.clear()
                                    // The list was cleared just before this step, so a null
                                    // coach_data leaves it empty.
                                    bean.coach_data?.let { coachList.addAll(it) }
                                    v.showLoading()
                                }
                            } else if (t.error == 8888) {
                                // 确认后通过 EventBus 分发 action_data
                                MessageDialog.show(v as AppCompatActivity, "\u63d0\u793a", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // When a non-zero, non-8888 code arrives with an empty message,
                                // the method returns here, before the hideProgress call at the
                                // end.
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                                // The presenter's optional onError callback receives the error
                                // code and message; if it is unset, the safe call skips it.
                                this@NewJGCoachListActivityPresenter.onError?.invoke(t.error, t.message)
                            }
                            // This runs after the code 0, 8888 and messaged-error branches, so
                            // each of them ends with the progress indicator hidden.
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
     * Resets every filter and both state values before fetching, so a refresh always starts from
     * tab "0" and source "1" with empty lists.
     */
    fun refreshTopData() {
        sortField = ""
        areaFilter = ""
        levelFilter = ""
        tabState.value = "0"
        sourceState.value = "1"
        // 清空之前查询的数据
        coachList.clear()
        courseList.clear()
        // Each callback path (onError, onFailure, onSuccess) calls hideWaitDialog first, so the
        // wait dialog is closed on every outcome.
        showWaitDialog()
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["city"] = localAddress.city
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=xb_zjl_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideWaitDialog()
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        hideWaitDialog()
                        try {
                            v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        hideWaitDialog()
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(t.data, NewJgHomeBean::class.java)
                                    hideWaitDialog()
                                    shareData = bean.share_data
                                    // Coaches are replaced only when both top_search_data and
                                    // coach_data are present; otherwise coachList stays empty from
                                    // the clear at the start.
                                    bean.top_search_data?.coach_data?.let { list ->
                                        coachList.clear()
                                        coachList.addAll(list)
                                    }
                                    // The whole parsed bean goes to the view, which receives the
                                    // top data along with the coach list that was just stored.
                                    v.showHomeData(bean)
                                }
                            } else if (t.error == 8888) {
                                // 确认后通过 EventBus 分发 action_data
                                MessageDialog.show(v as AppCompatActivity, "\u63d0\u793a", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                                // This mirrors loadCoachList: the dialog shows first, then the
                                // optional onError callback receives the code and message.
                                this@NewJGCoachListActivityPresenter.onError?.invoke(t.error, t.message)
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
