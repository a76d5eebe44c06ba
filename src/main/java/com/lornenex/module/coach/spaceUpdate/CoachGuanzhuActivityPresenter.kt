/*
 * Loads a server list ten entries per page and sends follow or collect requests for its entries,
 * each of which reloads the list from page 1 when it succeeds. Every call goes through request,
 * which routes the response by error code: 0 goes to the caller's callback, 8888 goes to a confirm
 * dialog, and any other code goes to the view's message dialog and the onError hook. The page
 * counter is shared by reLoad, nextPageAction and loadPage, and it only moves forward once a
 * page's data arrives.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachGuanZhuRsp
import com.lornenex.module.coach.model.GuanzhuStatus
import com.lornenex.module.coach.model.Gz
import com.lornenex.module.coach.model.SaveCourseRse
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachGuanzhuActivityPresenter : BaseLifePresenter<CoachGuanzhuActivityView>() {
    /**
     * Page number that loadPage sends; after a successful load it equals the page just shown.
     */
    var page = 1
    var gzList: MutableList<Gz> = mutableListOf()
        private set

    private val reLoadAction: () -> Unit = {
        page = 1
        loadPage()
    }


    /**
     * Returns the same reLoadAction instance on every read, so callers can pass it as a completion
     * callback.
     */
    val reLoad: () -> Unit
        get() = reLoadAction

    /**
     * page is raised only while the request is built, and is kept raised once that page loads.
     */
    val nextPageAction: () -> Unit = {
        page += 1
        loadPage()
        page -= 1
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The first page loads when ON_CREATE is delivered to this presenter.
        reLoadAction()
    }

    /**
     * 发起请求，返回码 0 时数据为空交给 emptyData，否则交给 onData
     */
    private fun request(
        url: String,
        params: Map<String, String>,
        emptyData: (String) -> Unit = {},
        onData: (JsonElement) -> Unit
    ) {
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(
                url,
                params
            ).compose(
                RxUtils.schedulersTransformer()
            ).subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                // Transport or parsing errors go to the base handling first and then to the
                // httpError hook.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.invoke()
                }

                override fun onFailure(errorMsg: String?) {
                    // View calls are wrapped so that an exception thrown by the view is printed
                    // rather than propagated out of the observer.
                    try {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    // A null response returns early, before any of the hideProgress calls below.
                    if (t == null) {
                        return
                    }
                    if (t.error == 0) {
                        if (t.data.isJsonNull) {
                            emptyData.invoke(t.message)
                        } else {
                            onData.invoke(t.data)
                        }
                    } else if (t.error == 8888) {
                        // The view is cast to AppCompatActivity to host the dialog, so this branch
                        // needs the view to be an activity.
                        val activity = v as AppCompatActivity
                        MessageDialog.show(activity, "提示", t.message)
                            .setOnOkButtonClickListener { _, _ ->
                                EventBus.getDefault().post(t.action_data)
                                false
                            }
                            .setCancelButton("取消") { _, _ -> false }
                        v?.hideProgress()
                    } else {
                        // A non-zero error with no message skips only the dialog; the onError
                        // callback and the hideProgress below still run.
                        if (!t.message.isNullOrEmpty()) {
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                        }
                        this@CoachGuanzhuActivityPresenter.onError?.invoke(t.error, t.message)
                    }
                    // Reached for code 0, code 8888 and every other code, so progress is hidden
                    // after each non-null response.
                    try {
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    fun loadPage() {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // Example: with page at 1, nextPageAction raises page to 2, so "2" is sent here and page
        // drops back to 1. When data arrives, page becomes 2; if the call fails, page stays 1, so
        // the next call asks for 2 again.
        val requestedPage = page
        params["page"] = page.toString()
        params["page_size"] = "10"
        // No emptyData is passed, so a null data payload leaves both page and the list unchanged.
        request("index.php?m=api&c=user&a=follow_total_list", params) {
            val rsp = GsonUtils.fromJsonElement(it, CoachGuanZhuRsp::class.java)
            page = requestedPage
            v.showCoachList(rsp)
        }
    }

    /**
     * 关注教练
     */
    fun followCoach(to_Uid: String, lin: () -> Unit) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["to_uid"] = to_Uid
        request("index.php?m=api&c=coach&a=coach_gz_action", params) {
            // The parsed value is not kept; lin runs after the parse and only when data is
            // non-null.
            GsonUtils.fromJsonElement(it, GuanzhuStatus::class.java)
            lin.invoke()
        }
    }

    /**
     * 关注机构
     */
    fun followJigou(jgId: String, lin: () -> Unit) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["to_uid"] = jgId
        request("index.php?m=api&c=JgCourse&a=jg_space_guanzhu_action", params) {
            GsonUtils.fromJsonElement(it, JsonObject::class.java)
            lin.invoke()
        }
    }

    /**
     * 关注话题
     */
    fun followHuati(huati_id: String, lin: () -> Unit) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["huati_id"] = huati_id
        // Unlike the other actions, lin runs only when the server returns code 0 with null data; a
        // non-null payload is just parsed as a String.
        request("index.php?m=api&c=coach2&a=huati_guanzhu_action", params, {
            lin.invoke()
        }) {
            GsonUtils.fromJsonElement(it, String::class.java)
        }
    }

    /**
     * 收藏课程
     */
    fun collectCourse(course_id: String, lin: () -> Unit) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["course_id"] = course_id
        // source is fixed to "2" for every course collect request.
        params["source"] = "2"
        request("index.php?m=api&c=CoachCourse&a=coach_course_collection_action", params) {
            GsonUtils.fromJsonElement(it, SaveCourseRse::class.java)
            lin.invoke()
        }
    }

    fun followBySource(gz: Gz) {
        // Source codes map to actions: "1" collects a course, "2" follows a coach, "3" and "5"
        // follow an institution, and "4" follows a topic. Any other code sends nothing. A null
        // action_id is sent as an empty string, and each action reloads from page 1 on success.
        when (gz.source) {
            "1" -> {
                collectCourse(gz.action_id ?: "", reLoadAction)
            }
            "2" -> {
                followCoach(gz.action_id ?: "", reLoadAction)
            }
            "3", "5" -> {
                followJigou(gz.action_id ?: "", reLoadAction)
            }
            "4" -> {
                followHuati(gz.action_id ?: "", reLoadAction)
            }
        }
    }
}
