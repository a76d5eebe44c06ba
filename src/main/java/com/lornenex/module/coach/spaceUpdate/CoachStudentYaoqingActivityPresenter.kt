/*
 * Drives a paged list of coach messages and lets the user answer one of them, reporting results to
 * a CoachStudentYaoqingActivityView. loadPage posts the current page and toUid to the message-list
 * endpoint. On success, page 1 replaces the shared messages list, later pages append to it, and
 * the view is asked to redraw. change posts a status for one message and reloads from page 1 when
 * the server answers with null data. Both requests route results the same way: a dialog on
 * failure, a confirm dialog for code 8888, and onError for other codes. The first load runs on
 * ON_CREATE.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachAddStudentRsp
import com.lornenex.module.coach.model.MessageData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachStudentYaoqingActivityPresenter : BaseLifePresenter<CoachStudentYaoqingActivityView>() {
    /**
     * The page number sent by loadPage; it starts at 1, reLoadList resets it to 1 and nextList
     * raises it by one.
     */
    var page = 1
    /**
     * Holds the rows of every loaded page in order and is shared with the view; it is cleared only
     * when a page-1 response arrives with non-null data.
     */
    val messages: MutableList<MessageData> = ArrayList()
    /**
     * Sent as to_uid on every list request, so it must be set before onCreate triggers the first
     * load or that load goes out with the initial value.
     */
    var toUid = ""

    /**
     * The request ends up with to_uid set to the stored uid and uid set to touid, because the
     * later assignment replaces the earlier one.
     */
    fun change(message_id: String, message_status: String, touid: String) {
        // The server message passed in is ignored; any null-data success simply restarts the list
        // at page 1.
        val emptyData: (String) -> Unit = {
            reLoadList()
        }
        val params: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut())
            params["uid"] = SPUtils.getUid()
        params["to_uid"] = SPUtils.getUid()
        params["uid"] = touid
        params["message_id"] = message_id
        params["message_status"] = message_status

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=coach&a=user_coach_confirm_information_action", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network errors only trigger httpError here; unlike loadPage, there is no
                        // page counter to step back.
                        this@CoachStudentYaoqingActivityPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            this@CoachStudentYaoqingActivityPresenter.view?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 0) {
                            // Null data on success is the case that reloads the list so the
                            // changed message's new status is fetched.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                GsonUtils.fromJsonElement(t.data, String::class.java)
                            }
                        } else if (t.error == 8888) {
                            // confirm dialog; OK posts the response's action data
                            val activity = this@CoachStudentYaoqingActivityPresenter.view as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } else {
                            // Non-zero codes other than 8888 that carry no message return here,
                            // before onError and the final hideProgress run.
                            if (t.message.isNullOrEmpty()) return
                            this@CoachStudentYaoqingActivityPresenter.view?.dialogShowMessage(-1, "提示", t.message, "确定")
                            this@CoachStudentYaoqingActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        // Runs after every branch that did not return, including 8888, which
                        // already called hideProgress.
                        try {
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
    val reLoadList: () -> Unit = {
        page = 1
        loadPage()
    }
    /**
     * The page is incremented before the request; a network error on that load steps it back.
     */
    val nextList: () -> Unit = {
        page++
        loadPage()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Loads with whatever page and toUid hold at creation, normally page 1.
        loadPage()
    }

    fun loadPage() {
        val params: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut())
            params["uid"] = SPUtils.getUid()
        // For example, after reLoadList this is "1"; after two nextList calls it is "3".
        params["page"] = "$page"
        params["to_uid"] = toUid

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=coach&a=user_coach_message_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only a page above 1 is stepped back, so a failed first load leaves page
                        // at 1 rather than 0.
                        if (page > 1) page--
                        this@CoachStudentYaoqingActivityPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            this@CoachStudentYaoqingActivityPresenter.view?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 0) {
                            // A success with null data leaves messages and page untouched and only
                            // hides the progress.
                            if (!t.data.isJsonNull) {
                                GsonUtils.fromJsonElement(t.data, CoachAddStudentRsp::class.java).apply {
                                    // Example: reLoadList sets page to 1, so old rows are dropped
                                    // before the new ones go in; after nextList, page is 2 and
                                    // rows are appended.
                                    if (page == 1) {
                                        messages.clear()
                                    }
                                    // A null message_data adds nothing, but the title update and
                                    // redraw below still happen.
                                    message_data?.let {
                                        messages.addAll(it)
                                    }

                                    setPageTitle(title)
                                    this@CoachStudentYaoqingActivityPresenter.view?.refreshList()

                                    // The empty state is shown only for page 1; an empty later
                                    // page keeps the earlier rows on screen.
                                    if (page == 1) {
                                        if (message_data == null || message_data.isNullOrEmpty()) {
                                                this@CoachStudentYaoqingActivityPresenter.view?.showEmptyList()
                                        }
                                    }
                                }
                            }
                        } else if (t.error == 8888) {
                            // confirm dialog; OK posts the response's action data
                            val activity = this@CoachStudentYaoqingActivityPresenter.view as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } else {
                            if (t.message.isNullOrEmpty()) return
                            this@CoachStudentYaoqingActivityPresenter.view?.dialogShowMessage(-1, "提示", t.message, "确定")
                            this@CoachStudentYaoqingActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        try {
                            this@CoachStudentYaoqingActivityPresenter.view?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
