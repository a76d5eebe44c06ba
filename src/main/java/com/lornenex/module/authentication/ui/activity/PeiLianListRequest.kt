/*
 * Wraps one network call as a function object: each invoke() sends a fresh request and returns its
 * Disposable, which the caller keeps in order to cancel it. The observer sorts the outcome by the
 * response's error field. Code 0 with data goes to realNamePresenter's view, and code 0 with JSON
 * null data goes to emptyData. Code 8888 raises a confirm dialog tied to EventBus, and any other
 * code shows the message and calls presenter.onError. Transport errors and failures go to
 * presenter, which owns the dialogs and progress, while realNamePresenter only receives the
 * result.
 */
package com.lornenex.module.authentication.ui.activity

import com.lornenex.common.Api
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * Posts [params] to [url]; on success parses the honour list and tells the real-name view to show the result.
 */
internal class PeiLianListRequest(
    private val url: String,
    private val params: Map<String, String>,
    private val presenter: BaseLifePresenter<*>,
    private val emptyData: (String) -> Unit,
    private val realNamePresenter:RealNameOnePresenter
) : () -> Disposable {
    /**
     * Nothing is kept between calls, so invoking twice opens two independent subscriptions, each
     * with its own observer.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(url, params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponse<JsonElement>>(
                    presenter.context,
                    null,
                    false
                ) {
                // Runs the base handling first and then lets presenter react through httpError;
                // this override itself never calls hideProgress.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    presenter.httpError()
                }

                // Shows errorMsg, which may be null, in a dialog and then hides progress; an
                // exception thrown by either view call is printed rather than rethrown, so it
                // cannot escape the observer.
                override fun onFailure(errorMsg: String?) {
                    try {
                        presenter?.v?.dialogShowMessage(
                            -1, "提示", errorMsg, "确定"
                        )
                        presenter?.v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    // A null response returns here and so also skips the trailing hideProgress.
                    if (t == null) return
                    if (t.error == 0) {
                        // Success with JSON null data counts as empty: only the message reaches
                        // emptyData, and the result view is left untouched.
                        if (t.data.isJsonNull) {
                            emptyData(t.message)
                        } else {
                            // Both casts below throw ClassCastException if realNamePresenter.v is
                            // not a RealNameOneView, and showResult receives nothing from the
                            // parsed response.
                            var rst= GsonUtils.fromJsonElement(
                                t.data,
                                MyNewUserHonrListRsp::class.java
                            )
                            (realNamePresenter.v as RealNameOneView).hideProgress()
                            (realNamePresenter.v as RealNameOneView).showResult()
                        }
                    } else if (t.error == 8888) {
                        // Requires presenter.v to be an AppCompatActivity, or the cast throws.
                        // Pressing OK posts t.action_data to the default EventBus, reaching
                        // subscribers registered for its type; Cancel posts nothing.
                        MessageDialog.show(
                            presenter.v as AppCompatActivity,
                            "提示",
                            t.message
                        )
                            .setOnOkButtonClickListener { baseDialog, v ->
                                EventBus.getDefault().post(t.action_data)
                                false
                            }
                            .setCancelButton("取消") { _, _ -> false }
                        presenter?.v?.hideProgress()
                    } else {
                        // A response without a message skips the dialog only.
                        if (!t.message.isNullOrEmpty()) presenter?.v?.dialogShowMessage(
                            -1, "提示", t.message, "确定"
                        )
                        // For example, error 3 with message "x" shows "x" in a dialog and passes
                        // (3, "x") to the handler; with an empty message only the handler runs.
                        presenter?.onError?.invoke(t.error, t.message)
                    }
                    // Reached for every non-null response, so after the success
                    // and 8888 branches hideProgress runs a second time.
                    try {
                        presenter?.v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
