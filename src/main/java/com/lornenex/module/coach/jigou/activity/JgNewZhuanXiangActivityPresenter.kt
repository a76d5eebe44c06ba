/*
 * Loads a course list screen in two steps over one API client. getTopData posts the item (and the
 * uid when logged in) to the top-info endpoint and hands the result to the view. It then stores
 * the share, topic and show-course values and calls getList. getList builds an ordered form from
 * uid, page, location, item, city and sort, and shows the courses, a load-more control or an empty
 * layout depending on how many come back. Both requests share the same response handling: error
 * 8888 opens a confirm dialog, other errors show a message dialog, and progress is hidden at the
 * end.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.model.NewJgZhuanXiangTopRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgNewZhuanXiangActivityPresenter : BaseLifePresenter<JgNewZhuanXiangActivityView>() {
    /**
     * Set, like huatiData and showCourse, from a successful getTopData response; null until the
     * first one arrives.
     */
    var shareData: ShareBean? = null
    var address: JiGouChooseAddressBean? = null
    var huatiData: List<HuatiData>? = null
    /**
     * Sent as the item parameter by both getList and getTopData; empty string by default.
     */
    var item = ""
    var sort = ""
    private var extraText = ""
    /**
     * Page number sent by getList; refresh puts it back to 1, and page 1 is the only page on which
     * an empty first load shows the empty layout.
     */
    var page = 1

    /**
     * 加载类型
     * 1 页面第一次请求 or 点击RadioButton重新刷新
     * 2 加载更多
     */
    var loadType = 1

    /**
     * 头部是否显示课程列表
     */
    var showCourse = "Y"

    /**
     * Builds the form in a fixed key order and posts it to the list endpoint; the result goes to
     * the view through showCourseList before the load-more and empty checks run.
     */
    fun getList() {
        // 数据为空时的回调，默认不做处理
        val emptyData: (String) -> Unit = {}
        val formBody: MutableMap<String, String> =
            LinkedHashMap() // 决定传入参数的顺序
        // uid is added only for a logged-in user, so guests send the request without it.
        if (!isLoggedOut()) {
            val uid: String = SPUtils.getUid()
            formBody["uid"] = uid
        }
        formBody["page"] = page.toString()
        // With no address, or an address without latLng, lat and lng are sent as empty strings
        // rather than left out.
        val lat = if (address != null && address?.latLng != null) {
            address?.latLng?.lat ?: ""
        } else {
            ""
        }
        formBody["lat"] = lat
        val lng = if (address != null && address?.latLng != null) {
            address?.latLng?.lng ?: ""
        } else {
            ""
        }
        formBody["lng"] = lng
        formBody["item"] = item


        formBody["source"] = "1"
        // city is left out only when it equals the literal 全国; a null address gives null here,
        // which differs from it, so city is sent as an empty string.
        if (address?.city != "全国") {
            val city = if (address?.city != null) {
                address?.city ?: ""
            } else {
                ""
            }
            formBody["city"] = city
        }
        formBody["sort"] = sort

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(
                "index.php?m=api&c=jigou2&a=jigou_index",
                formBody
            ).compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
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
                        // A null response returns before hideProgress, so the progress indicator
                        // stays as it was.
                        if (t == null) return
                        if (t.error == 0) {
                            // JSON null data goes to emptyData, which is a no-op here, so the view
                            // gets no call.
                            if (t.data.isJsonNull) {
                                emptyData.invoke(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(
                                    t.data, CoachCourseListIndexRsp::class.java
                                )
                                v.showCourseList(rsp)
                                if (rsp.course_data != null && rsp.course_data!!.size != 0) {
                                    // Load more is offered only when the page holds exactly 10
                                    // courses; 9 or 0 courses leave it off.
                                    if (rsp.course_data!!.size == 10) {
                                        v.showLoadMore()
                                    }
                                }
                                if (loadType == 1) {
                                    // The empty layout needs loadType 1, page 1 and a null or
                                    // empty course_data all at once; for example, a refresh
                                    // returning no courses shows it, while an empty page 2 does
                                    // not.
                                    if (page == 1 && (rsp.course_data == null || rsp.course_data!!.size == 0)) {
                                        v.showEmptyLayout()
                                    }
                                    if (rsp.course_data != null && rsp.course_data!!.size != 0 && rsp.course_data!!.size < 10) {
                                    }
                                }
                            }
                        } else {
                            // Error 8888 shows a dialog with the server message; pressing OK posts
                            // action_data on the default EventBus for whatever subscriber handles
                            // it, and cancel does nothing more.
                            if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity, "提示", t.message
                                ).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    return@setOnOkButtonClickListener false
                                }.setCancelButton(
                                    "取消",
                                    OnDialogButtonClickListener { _, _ -> false }
                                )
                                v?.hideProgress()
                            } else {
                                // An error with no message hides progress and returns without a
                                // dialog and without calling onError.
                                if (t.message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }
                        }
                        // Reached by every non-null response that did not return early, so on the
                        // 8888 path hideProgress runs twice.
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
     * page and loadType must be reset before getList, since the request reads page when the form
     * is built and the callback reads loadType and page when the response arrives.
     */
    fun refresh() {
        loadType = 1
        page = 1
        getList()
    }


    /**
     * Requests the header data for the current item; only its success path starts getList, so a
     * failed or empty top request leaves the list unloaded.
     */
    fun getTopData() {
        // 数据为空时的回调，默认不做处理
        val emptyData: (String) -> Unit = {}
        val formBody: MutableMap<String, String> =
            LinkedHashMap() // 决定传入参数的顺序
        if (!isLoggedOut()) {
            val uid: String = SPUtils.getUid()
            formBody["uid"] = uid
        }
        formBody["item"] = item

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(
                "index.php?m=api&c=jigou2&a=jigou_item_course_top_info",
                formBody
            ).compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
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
                                val rsp = GsonUtils.fromJsonElement(
                                    t.data, NewJgZhuanXiangTopRsp::class.java
                                )
                                v.showTopData(rsp)
                                showCourse = rsp.is_show_course
                                huatiData = rsp.huati_data
                                shareData = rsp.share_data
                                getList()
                            }
                        } else {
                            if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity, "提示", t.message
                                ).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    return@setOnOkButtonClickListener false
                                }.setCancelButton(
                                    "取消",
                                    OnDialogButtonClickListener { _, _ -> false }
                                )
                                v?.hideProgress()
                            } else {
                                if (t.message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return
                                }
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
                })
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

}
