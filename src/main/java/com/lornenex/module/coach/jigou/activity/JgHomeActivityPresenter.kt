/*
 * Loads an organisation home screen with two chained requests. The ON_CREATE hook calls
 * loadTopData, and a successful, non-null header response stores the share data, feed data and
 * course flag, then calls getList. getList builds its query from the mutable fields page, scope,
 * item, sort and address, so callers set these before calling it or refresh. Some scope-1
 * responses switch scope to 2 and request again, and the empty flag carries the first-page result
 * across that switch. Both requests answer error code 8888 with a confirm dialog that posts the
 * response's action_data on the EventBus.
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
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.model.NewJgHomeTopRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgHomeActivityPresenter : BaseLifePresenter<JgHomeActivityView>() {
    /**
     * Copied from the header response for other code to read; this presenter never reads it again.
     */
    var dongtaiData: List<DongtaiData>? = null
    var shareData: ShareBean? = null
    var address: JiGouChooseAddressBean? = null
    /**
     * True only after a scope-1 first page comes back with no courses, and false after any other
     * scope-1 page; scope-2 handling reads it.
     */
    var empty = false
    var item = ""
    var sort = ""

    /**
     * One-based page number sent as-is; both refresh and the scope widening reset it to 1.
     */
    var page = 1
    /**
     * 1 sends only the city, 2 also sends the province; getList sets it to 2 on its own when city
     * results run short.
     */
    var scope = 1
    /**
     * Overwritten from is_show_course on every successful header load; nothing here reads it.
     */
    var showCourse = "Y"

    fun loadTopData() {
        val map = mutableMapOf<String, String>()
        // uid is sent only for a logged-in user, so a logged-out request has no uid key.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=jigou2&a=jigou_list_get_info", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport errors go to the inherited httpError callback after the base
                        // observer's own handling.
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
                        if (t != null) {
                            if (t.error == 0) {
                                // A JSON null payload skips getList entirely, so the course list
                                // never loads on that path.
                                if (t.data.isJsonNull) {
                                    // No payload to render
                                } else {
                                    val topRsp =
                                        GsonUtils.fromJsonElement(
                                            t.data,
                                            NewJgHomeTopRsp::class.java
                                        )
                                    v.showTopData(topRsp)
                                    shareData = topRsp.share_data
                                    dongtaiData = topRsp.dongtai_data
                                    showCourse = topRsp.is_show_course
                                    // The course list is chained here, so it never loads until the
                                    // header has loaded.
                                    getList()
                                }
                            } else if (t.error == 8888) {
                                // This needs the view to be an AppCompatActivity; any other
                                // implementation makes the cast throw.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                // Any other non-zero code reaches the onError callback with its
                                // code and message, whether or not a dialog was shown.
                                this@JgHomeActivityPresenter.onError?.invoke(t.error, t.message)
                            }
                            // Runs for every non-null response whatever its code; a null response
                            // does nothing at all.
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

    fun getList() {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        // A null address or location sends empty lat and lng strings, not leaving the keys out.
        map["lat"] = address?.latLng?.lat ?: ""
        map["lng"] = address?.latLng?.lng ?: ""
        map["item"] = item
        // A null address also passes this test, so city (and province at scope 2) go out as empty
        // strings; a city equal to 全国 sends neither key.
        if (address?.city != "全国") {
            if (scope == 2) {
                map["province"] = address?.province ?: ""
            }
            map["city"] = address?.city ?: ""
        }
        map["sort"] = sort
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=jigou2&a=jigou_index", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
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
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    // No payload to render
                                } else {
                                    val courseResponse =
                                        GsonUtils.fromJsonElement(
                                            t.data,
                                            CoachCourseListIndexRsp::class.java
                                        )
                                    // The view gets every non-null page, including the one from
                                    // the automatic wider request, before any empty-state
                                    // handling.
                                    v.showCourseList(courseResponse)
                                    if (scope == 1) {
                                        // Example: a scope-1 first page with 0 courses gives true,
                                        // and page 3 always gives false whatever it holds.
                                        empty = if (page == 1) {
                                            courseResponse.course_data.isNullOrEmpty()
                                        } else {
                                            false
                                        }
                                        if (!courseResponse.course_data.isNullOrEmpty()) {
                                            v.hideEmptyLayout()
                                        }
                                        if (page == 1 && (courseResponse.course_data.isNullOrEmpty())) {
                                            // When city and province match (both null for a
                                            // missing address), the generic empty layout shows;
                                            // otherwise the city-specific one does.
                                            if (address?.city == address?.province) {
                                                v.showEmptyLayout()
                                            } else {
                                                v.showEmptyCityLayout()
                                            }
                                        } else {
                                            // Too few results in the city: widen the search to the province
                                            if (courseResponse.course_data.isNullOrEmpty() || courseResponse.course_data!!.size < 10) {
                                                // Example: page 1 returns 6 courses, so a second
                                                // request at scope 2, page 1 adds the province. The
                                                // same happens for any later page under 10, because
                                                // page is reset to 1.
                                                scope = 2
                                                page = 1
                                                getList()
                                            }
                                        }
                                    } else if (scope == 2) {
                                        // The empty layout shows only when the wider first page
                                        // follows a recorded empty scope-1 first page; any courses
                                        // then hide it again.
                                        if (page == 1 && empty) {
                                            v.showEmptyLayout()
                                        }
                                        if (!courseResponse.course_data.isNullOrEmpty()) {
                                            v.hideEmptyLayout()
                                        }
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Same 8888 handling as in loadTopData, with the same activity
                                // cast requirement.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                this@JgHomeActivityPresenter.onError?.invoke(t.error, t.message)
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
     * Restores city-only scope from page 1 so the widening can happen again; the header is not
     * reloaded.
     */
    fun refresh() {
        scope = 1
        page = 1
        getList()
    }

    /**
     * Runs once when the observed lifecycle reaches ON_CREATE, starting the header-then-list
     * chain.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadTopData()
    }
}
