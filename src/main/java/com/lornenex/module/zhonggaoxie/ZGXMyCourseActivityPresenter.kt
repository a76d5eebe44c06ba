/*
 * Loads three sets of data for a course screen (purchased courses with their tab lists, learning
 * statistics over a month range, and training-class entries) and keeps them in Compose state that
 * the view observes. Each loader builds a parameter map (uid when logged in, plus page or date
 * fields), sends it through RetrofitServiceManager with RxUtils scheduling, and hands the
 * subscription to addDisposable. Responses share one branch pattern: error 0 parses the data, 8888
 * shows a confirm dialog, and other codes that carry a message show an alert and call onError. The
 * ON_CREATE lifecycle event starts all three loads, and a page value of 1 replaces a list instead
 * of appending to it.
 */
package com.lornenex.module.zhonggaoxie

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The public state fields are written from the response callbacks and read by the view, so Compose
 * readers recompose when the presenter changes them.
 */
class ZGXMyCourseActivityPresenter : BaseLifePresenter<ZGXMyCourseActivityView>() {

    // region 变量定义

    // 标题
    val searchText = mutableStateOf("")

    // 课程数据
    var page = 1
    /**
     * Filled from the course_tongji_data entry only on page 1 and cleared at the same moment, so
     * later pages keep the tabs from the first page.
     */
    val courseTabs = mutableStateListOf<ZGXtabBean>()
    /**
     * Filled from course_status_data on page 1; its first element becomes the default selectedTab.
     */
    val statusTabs = mutableStateListOf<ZGXtabBean>()
    /**
     * On page 1 the contents are replaced; any other page value appends the new course_buy_data
     * items after the existing ones.
     */
    val courseList = mutableStateListOf<ZGXCourseBean>()
    /**
     * Stays null until the first page-1 response; once set, its type is sent as xx_type, so it
     * filters every later getCourse request.
     */
    val selectedTab = mutableStateOf<ZGXtabBean?>(null)

    // 日期选择
    val startMonth = mutableStateOf("开始年-月")
    /**
     * Both month fields start as placeholder labels; getLogs compares startMonth against its label
     * to decide whether to send a date range.
     */
    val endMonth = mutableStateOf("结束年-月")

    // 学习记录
    val statisticsList = mutableStateListOf<TjDataBean>()

    // 培训班
    var peiXunPage = 1
    /**
     * Page 1 in peiXunPage clears this list before adding; other pages append.
     */
    val peiXunList = mutableStateListOf<ZsDataBean>()

    // endregion

    // region getCourse 方法
    fun getCourse() {
        // 空数据回调
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // uid is added only when logged in, so a logged-out request carries just page and the
        // optional xx_type.
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["page"] = page.toString()
        // A selected tab with a null type still sends xx_type as an empty string; with no tab
        // selected the key is left out. Example: selected type "2" on page 3 sends page=3 and
        // xx_type=2.
        selectedTab.value?.let { params["xx_type"] = it.type ?: "" } // 使用选中的 tab 类型

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=GolfBall&a=golf_my_course_buy_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        // Network and parse errors go to the base observer first, then to
                        // httpError.
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions thrown by the view calls are printed and swallowed, so a
                        // failing dialog does not escape the callback.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns here without hiding the progress indicator.
                        if (t == null) return
                        if (t.error == 0) {
                            // JSON null data goes to emptyData, which does nothing, so every list
                            // keeps its current contents.
                            if (t.data.isJsonNull) {
                                emptyData.invoke(t.message)
                            } else {
                                // Parsing into NewHomeBean happens here, but the list updates
                                // below run in a coroutine on Dispatchers.IO in the view's
                                // lifecycleScope. This requires v to be a FragmentActivity;
                                // otherwise the cast throws ClassCastException.
                                val bean = GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java)
                                (v as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) {
                                    // Only the first page resets the courses, title and both tab
                                    // lists. After that, every more_data entry tagged
                                    // course_buy_data contributes its items in order through
                                    // filter and flatMap, and tag_data that is not a JSON array
                                    // adds nothing.
                                    if (page == 1) {
                                        courseList.clear()
                                        // 清空 courseTabs 和 statusTabs
                                        courseTabs.clear()
                                        statusTabs.clear()
                                        // A missing title becomes an empty string. Each tab list
                                        // takes the first more_data entry with the matching tag,
                                        // uses its tag_data only when it is a JSON array, and maps
                                        // each element to ZGXtabBean.
                                        searchText.value = bean.title ?: ""
                                        // 解析 course_tongji_data
                                        bean.more_data?.find { it.tag == "course_tongji_data" }?.tag_data?.takeIf { it.isJsonArray }?.asJsonArray
                                            ?.map { GsonUtils.fromJsonElement(it, ZGXtabBean::class.java) }?.let { courseTabs.addAll(it) }
                                        // 解析 course_status_data
                                        bean.more_data?.find { it.tag == "course_status_data" }?.tag_data?.takeIf { it.isJsonArray }?.asJsonArray
                                            ?.map { GsonUtils.fromJsonElement(it, ZGXtabBean::class.java) }?.let { statusTabs.addAll(it) }
                                        // 默认选中第一个状态 tab
                                        if (selectedTab.value == null) {
                                            // An existing selection is kept across page-1
                                            // refreshes; if statusTabs is empty, the selection
                                            // stays null.
                                            selectedTab.value = statusTabs.firstOrNull()
                                        }
                                    }
                                    // 仅处理 course_buy_data
                                    bean.more_data?.filter { it.tag == "course_buy_data" }?.flatMap { tagData ->
                                            tagData.tag_data?.takeIf { it.isJsonArray }
                                                ?.asJsonArray?.map { GsonUtils.fromJsonElement(it, ZGXCourseBean::class.java) } ?: emptyList()
                                        }?.let { courseList.addAll(it) }
                                }
                            }
                        } else if (t.error == 8888) {
                            // Code 8888 needs v to be an AppCompatActivity for the dialog.
                            // Pressing OK posts the response's action_data to the default
                            // EventBus, and the Cancel listener runs no action.
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示",
                                t.message
                            )
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v -> // 按下OK按钮处理
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton(
                                    "取消",
                                    OnDialogButtonClickListener { _, _ -> false }
                                )
                            v?.hideProgress()
                        } else if (!t.message.isNullOrEmpty()) {
                            // Any other error code with a non-empty message shows an alert and
                            // passes the code and message to the optional onError callback. An
                            // error code with no message shows nothing, and only the progress
                            // indicator is hidden.
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        // Reached by every branch. For 8888,
                        // hideProgress has already run once above.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
    // endregion

    // region getLogs 方法
    fun getLogs() {
        // 空数据回调
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // A date range is sent only after startMonth leaves its placeholder. ks_time carries
        // startMonth and js_time carries endMonth as it stands, so js_time holds the label text if
        // the end was never chosen.
        if (startMonth.value != "开始年-月") {
            params["ks_time"] = startMonth.value
            params["js_time"] = endMonth.value
        }

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=GolfBall&a=golf_my_course_xy_tongji", params)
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
                        if (t == null) return
                        if (t.error == 0) {
                            // Null data keeps the previous statistics.
                            if (t.data.isJsonNull) {
                                emptyData.invoke(t.message)
                            } else {
                                val bean = GsonUtils.fromJsonElement(t.data, ZGXLogsBean::class.java)
                                // Statistics are not paged: every successful response replaces the
                                // whole list, and a null tj_data leaves it empty.
                                statisticsList.clear()
                                bean.tj_data?.let { statisticsList.addAll(it) }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示",
                                t.message
                            )
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v -> // 按下OK按钮处理
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton(
                                    "取消",
                                    OnDialogButtonClickListener { _, _ -> false }
                                )
                            // Same 8888 handling as in getCourse: OK posts action_data to
                            // EventBus, and the view must be an AppCompatActivity.
                            v?.hideProgress()
                        } else if (!t.message.isNullOrEmpty()) {
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
    // endregion

    // region getPeiXun 方法
    fun getPeiXun() {
        // 空数据回调
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // peiXunPage is read at call time, so callers set it before calling getPeiXun; a value of
        // 1 means a fresh list.
        params["page"] = peiXunPage.toString()

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=GolfBall&a=golf_plblb_list", params)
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
                        if (t == null) return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData.invoke(t.message)
                            } else {
                                val bean = GsonUtils.fromJsonElement(t.data, PeiXunBanRspBean::class.java)
                                // Unlike getCourse, this update runs directly in the callback
                                // rather than in a coroutine.
                                if (peiXunPage == 1) {
                                    peiXunList.clear()
                                }
                                // A null zs_data adds nothing, so on page 1 the list ends up
                                // empty.
                                bean.zs_data?.let { peiXunList.addAll(it) }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示",
                                t.message
                            )
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v -> // 按下OK按钮处理
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton(
                                    "取消",
                                    OnDialogButtonClickListener { _, _ -> false }
                                )
                            v?.hideProgress()
                        } else if (!t.message.isNullOrEmpty()) {
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
    // endregion

    // region LifecycleOwner
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The three requests start one after another without waiting for each other, so their
        // callbacks can arrive in any order. Each one writes only its own state, so the order does
        // not matter. On this first call, page and peiXunPage are 1 and startMonth still holds its
        // placeholder, so the lists are built fresh and the statistics come without a date range.
        getCourse()
        getLogs()
        getPeiXun()
    }
    // endregion
}
