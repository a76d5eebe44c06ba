/*
 * Runs the course search request for the screen and routes its outcome to the view. The activity
 * sets seachText and page, then calls getList. getList builds the form fields, sends them through
 * the shared Retrofit service on the transformer's schedulers and registers the subscription with
 * addDisposable. A successful body is parsed into NewJgSeachRsp for showSearchResult; error codes
 * and request failures are turned into dialogs, and progress is hidden afterwards.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewJgSeachRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgSachJgActivityPresenter : BaseLifePresenter<JgSachJgActivityView>() {
    /**
     * Sent as search_content on every request; it stays empty until the activity reads the search
     * box.
     */
    var seachText: String = ""
    /**
     * 1-based page number sent with each request; page 1 makes the view replace its list instead
     * of appending.
     */
    var page = 1
    fun getList() {
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()

        // uid is added only when the user is not logged out, so anonymous searches send just the
        // text and page.
        if (!isLoggedOut()) map["uid"] = SPUtils.getUid()
        map["search_content"] = seachText
        map["page"] = page.toString()

        addDisposable {
            // The body is kept as a raw JsonElement and converted only once error is 0 and data is
            // not JSON null.
            RetrofitServiceManager.getInstance().create2(Api::class.java).url("index.php?m=api&c=jigou2&a=jigou_course_search", map).compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.run {
                                if (error == 0) {
                                    if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        // Example: a body with error 0 and a data object holding
                                        // course_data is converted here and handed to the view,
                                        // which clears its list first if page is 1.
                                        val rsp: NewJgSeachRsp = GsonUtils.fromJsonElement(t.data, NewJgSeachRsp::class.java)
                                        v.showSearchResult(rsp)//更新视图
                                    }
                                } else if (error == 8888) {
                                    // Code 8888 shows a dialog with OK and 取消 buttons; OK posts
                                    // the response's action_data on the default EventBus.
                                    MessageDialog.show(v as AppCompatActivity, "提示", message).setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(action_data)
                                        false
                                    }.setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                } else {
                                    // Any other error with an empty message shows no dialog and
                                    // calls no onError, but still hides the progress below.
                                    if (!message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", message, "确定")
                                        // onError is the base presenter's nullable callback, so it
                                        // is skipped when unset; it receives both the code and the
                                        // message.
                                        onError?.invoke(error, message)
                                    }
                                }
                                // Runs for every branch with a non-null body; an exception thrown
                                // while hiding progress is printed, not rethrown.
                                try {
                                    v?.run {
                                        hideProgress()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // After the base handling, httpError is invoked.
                            httpError.invoke()
                        }

                        override fun onFailure(errorMsg: String?) {
                            try {
                                // Failure messages are shown in a single-button dialog; exceptions
                                // from the view are caught and printed.
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
    }
}
