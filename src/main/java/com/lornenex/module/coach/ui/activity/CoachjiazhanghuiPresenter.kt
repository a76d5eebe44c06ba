/*
 * Loads a paged list of courses and top ads from a video-info endpoint and hands them to the view.
 * getData builds a request map with the uid when the user is logged in and with the current page,
 * then subscribes through addDisposable. onSuccess parses the JSON into HigherEduCourseListRsp,
 * resets the share data and both lists when the request was for page 1, appends the list entries
 * and asks the view to refresh. Error code 8888 shows a confirm dialog that posts action_data on
 * EventBus when OK is tapped, and other error codes show a message dialog. The first load runs on
 * the lifecycle ON_CREATE event; page is read here but never advanced, so the caller sets it
 * before each later getData call.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachjiazhanghuiPresenter : BaseLifePresenter<CoachjiazhanghuiView>() {

    /**
     * Replaced only by a page-1 response that carries data; later pages leave it as it was.
     */
    var shareData: ShareBean? = null
    /**
     * Grows across pages; it is cleared only when a page-1 response with data arrives.
     */
    val courseList = mutableListOf<CourseData>()
    val topAdList = mutableListOf<AdBean>()

    var page = 1

    fun getData() {
        // 接口返回空数据时的回调
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // Logged-out requests carry no uid key at all, not an empty one.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // Captured so the response is judged by the page it asked for. For example, if page is 1
        // at request time and set to 2 before the reply, the reply still clears the lists and
        // stores shareData.
        val requestPage = page
        map["page"] = requestPage.toString()
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url(
                    "index.php?m=api&c=video&a=viedo_info_list", map
                )
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object
                    : com.http.BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base observer's own error handling, the presenter's httpError
                        // callback runs.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // Shows the failure text in a dialog and then hides progress; any
                            // exception from either call is printed rather than rethrown.
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(data: BaseResponse<JsonElement>?) {
                        if (data == null) return
                        if (data.error == 0) {
                            if (data.data.isJsonNull) {
                                emptyData(data.message)
                            } else {
                                val rsp =
                                    GsonUtils.fromJsonElement(data.data, HigherEduCourseListRsp::class.java)
                                // Page 1 replaces everything; any other page only appends to
                                // courseList and leaves topAdList unchanged.
                                if (requestPage == 1) {
                                    shareData = rsp.share_data
                                    this@CoachjiazhanghuiPresenter.courseList.clear()
                                    this@CoachjiazhanghuiPresenter.topAdList.clear()
                                    rsp.top_data?.let {
                                        topAdList.addAll(it)
                                    }
                                }
                                rsp.list_data?.let {
                                    courseList.addAll(it)
                                }
                                (v as CoachjiazhanghuiView).refreshCourseList()
                            }
                        } else if (data.error == 8888) {
                            // Casts the view to AppCompatActivity, so this branch needs the view
                            // to be that activity.
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示",
                                data.message
                            )
                                .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(
                                        baseDialog: BaseDialog,
                                        v: View
                                    ): Boolean {
                                        // Sends action_data to EventBus subscribers when the user
                                        // confirms.
                                        EventBus.getDefault().post(data.action_data)
                                        return false
                                    }
                                })
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // An error with a null or empty message shows no dialog and calls no
                            // onError.
                            if (!data.message.isNullOrEmpty()) {
                                v?.dialogShowMessage(-1, "提示", data.message, "确定")
                                onError?.invoke(data.error, data.message)
                            }
                        }

                        // Reached after every branch. Wrapped so an exception from
                        // hideProgress stays inside the callback.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Runs only if the presenter is registered as an observer of a lifecycle; it starts the page-1
     * load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getData()
    }
}
