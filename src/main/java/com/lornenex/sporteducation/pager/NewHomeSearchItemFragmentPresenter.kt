/*
 * Runs two paged backend requests and hands their results to the view. getJiaZhangHuiData sends
 * the current page, plus the uid when logged in, and collects the parsed course entries in
 * courseList. search builds a query string from the parallel screenData and conditionData lists,
 * adds the nav value, search text and stored location, and passes the parsed NewSearchBean
 * straight to the view. Both requests handle the response the same way: 0 is success, 8888 opens a
 * confirm dialog, and any other code shows the message and calls onError. The filter lists are
 * exposed by reference, so changes to them apply to the next search.
 */
package com.lornenex.sporteducation.pager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewSearchBean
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
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewHomeSearchItemFragmentPresenter:BaseLifePresenter<NewHomeSearchItemFragmentView>() {
    /**
     * Holds all pages loaded so far. It is cleared only when a page-1 response arrives, and
     * getCourseList hands out this same instance.
     */
    private var courseList:MutableList<CourseData> = mutableListOf()
    /**
     * One-based page number. getJiaZhangHuiData increments it after each success with non-null
     * data, while search sends it without changing it. Setting it back to 1 makes the next
     * successful load replace the list instead of appending to it.
     */
    var page = 1
    private var searchContent:String = ""
    private var navValue:String = ""
    /**
     * search reads conditionData at each index of screenData, so conditionData must have at least
     * as many entries as screenData. Otherwise an IndexOutOfBoundsException is thrown.
     */
    private var screenData:ArrayList<String> = arrayListOf()
    private var conditionData:ArrayList<String> = arrayListOf()
    //screen_data 筛选的类型
    //condition_data 筛选的值

    fun getConditionData(): ArrayList<String> {
        // Returns the live list rather than a copy, so a caller's edits change the next search.
        return conditionData
    }

    fun getJiaZhangHuiData() {
        // A no-op, so a success with JSON null data leaves the list, the page and the view
        // unchanged, apart from hiding the progress.
        val emptyData: (String) -> Unit = {}
        val param = mutableMapOf<String,String>().apply {
            // uid is sent only for a logged-in user, and page is always sent.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("page","$page")
        }
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=video&a=viedo_info_list", param)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(
                                            it.data,
                                            HigherEduCourseListRsp::class.java
                                        )
                                        // Page 1 replaces the list and later pages append to it.
                                        // For example, loading page 1 and then page 2 leaves both
                                        // pages' entries in the list, in order.
                                        if (page == 1) {
                                            courseList.clear()
                                        }
                                        // A null list_data adds nothing, but the view is still
                                        // refreshed and the page still advances.
                                        rsp.list_data?.let {
                                            courseList.addAll(it)
                                        }
                                        v.refreshCourseList()
                                        page++
                                    }
                                }
                                8888 -> {
                                    // The cast requires the view object to be an
                                    // AppCompatActivity, because the dialog is attached to it.
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    ).setOnOkButtonClickListener(object :
                                        OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                            // Only the OK button forwards the response's
                                            // action_data to EventBus, and Cancel just returns
                                            // false.
                                            EventBus.getDefault().post(it.action_data)
                                            return false
                                        }
                                    }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                }
                                else -> {
                                    // An empty message shows no dialog but is still reported.
                                    if (!it.message.isNullOrEmpty()) v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    // Passes the server's error code and message to the onError
                                    // callback, if one is set.
                                    onError?.invoke(it.error,it.message)
                                }
                            }
                            // Runs after every branch above, so the progress indicator is hidden
                            // on every handled response code. Exceptions thrown by the view are
                            // caught and only printed.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Transport-level failures show the failure text in a dialog and hide the
                    // progress, without calling onError.
                    override fun onFailure(errorMessage: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMessage, "确定")
                            v?.hideProgress()
                        } catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Lets the base observer handle the throwable first, then runs the
                        // presenter's shared httpError handling.
                        httpError()
                    }
                })
        }
    }

    /**
     * Returns the same list the loader fills, so the view can render it after refreshCourseList.
     */
    fun getCourseList() = courseList

    fun getScreenData(): ArrayList<String> {
        return screenData
    }


    fun search() {
        var url = ""
        // Each filter adds a type/value pair in order. For example, screenData [a, b] with
        // conditionData [x, y] gives
        // "&screen_data[]=a&condition_data[]=x&screen_data[]=b&condition_data[]=y". The values are
        // joined into the URL as they are.
        screenData.forEachIndexed { index, s ->
            url += "&screen_data[]=$s"
            url += "&condition_data[]=${conditionData[index]}"
        }
        // With no filters, the bare search path is used.
        url = if (url.length>0) {
            "index.php?m=api&c=index&a=search_v2$url"
        } else {
            "index.php?m=api&c=index&a=search_v2"
        }
        val emptyData: (String) -> Unit = {}
        val param = mutableMapOf<String,String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("page", "$page")
            put("nav_value", navValue)
            put("search_content", searchContent)
            // Any missing location part becomes an empty string, so province, city, lon and lat
            // are sent on every search.
            val jiGouChooseAddressBean = getLocalLocationBean()
            put("province", jiGouChooseAddressBean.province?.let {
                it
            } ?: "")
            put("city", jiGouChooseAddressBean.city?.let {
                it
            } ?: "")
            // Both latLng and its lng may be null, and either one gives "".
            put("lon", jiGouChooseAddressBean.latLng?.let {
                it.lng?.let {it2->
                    it2
                } ?: ""
            } ?: "" )
            put("lat", jiGouChooseAddressBean.latLng?.let {
                it.lat?.let {it2->
                    it2
                } ?: ""
            } ?: "" )
        }
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url(url, param)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(
                                            it.data,
                                            NewSearchBean::class.java
                                        )
                                        // The result goes straight to the view without being
                                        // stored, and page is not advanced here.
                                        v.showSearchResult(rsp)
                                    }
                                }
                                8888 -> {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    ).setOnOkButtonClickListener(object :
                                        OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
                                            EventBus.getDefault().post(it.action_data)
                                            return false
                                        }
                                    }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                }
                                else -> {
                                    // An empty message shows no dialog but is still reported.
                                    if (!it.message.isNullOrEmpty()) v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    onError?.invoke(it.error,it.message)
                                }
                            }
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(errorMessage: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMessage, "确定")
                            v?.hideProgress()
                        } catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }

    fun setNavValue(value: String) {
        // Takes effect on the next call to search.
        this.navValue = value
    }

    fun setSearchContent(value: String) {
        // Sent as search_content on the next call to search.
        this.searchContent = value
    }

}
