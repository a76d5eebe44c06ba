/*
 * Invoking the object sends url with params through the shared Api service, switches schedulers,
 * and subscribes an observer that routes the reply to the presenter and its view. Error 0 hands
 * the data element, read as a String, to success, or reports message to emptyData when the data is
 * JSON null. Error 8888 may open a dialog whose OK posts action_data on EventBus. Other codes show
 * a dialog when message is non-empty and then call presenter.onError. Transport errors reach
 * presenter.httpError.
 */
package com.lornenex.module.coach.presenter

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Same flow as the list request; success gets the reply data as a String.
 */
class UserCoachAddActionRequest(
    private val url: String,
    private val params: Map<String, String>,
    private val presenter: BaseLifePresenter<*>,
    private val emptyData: (String?) -> Unit,
    private val success: (String) -> Unit = {}
) : () -> Disposable {
    // Each call subscribes anew; success defaults to a no-op, so callers that only need the side
    // effects can omit it.
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(url, params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                presenter.context,
                null,
                false
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    presenter.httpError()
                }

                // The dialog and hideProgress run in one try, so if the dialog throws, progress
                // stays visible and the exception is only printed.
                override fun onFailure(errorMsg: String?) {
                    try {
                        presenter.v?.dialogShowMessage(
                            -1,
                            "提示",
                            errorMsg,
                            "确定"
                        )
                        presenter.v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(response: BaseResponse<JsonElement>?) {
                    // A null response skips every branch, including the final hideProgress.
                    if (response != null) {
                        // Error 8888 shows the dialog only when the view is an AppCompatActivity.
                        if (response.error == 0) {
                            if (response.data.isJsonNull) {
                                emptyData(response.message)
                            } else {
                                // Non-null data is converted to String, and success receives it
                                // only in this branch.
                                success(GsonUtils.fromJsonElement(response.data, String::class.java))
                            }
                        } else if (response.error == 8888) {
                            // OK forwards the response's action_data on the event bus
                            (presenter.v as? AppCompatActivity)?.let { activity ->
                            MessageDialog.show(
                                activity,
                                "提示",
                                response.message
                            ).setOnOkButtonClickListener { baseDialog, v ->
                                EventBus.getDefault().post(response.action_data)
                                false
                            }.setCancelButton("取消") { _, _ -> false }
                            }
                            // Progress is hidden even when the view is not an AppCompatActivity
                            // and no dialog appears; the shared block below hides it again.
                            presenter.v?.hideProgress()
                        } else if (response.message.isNullOrEmpty()) {
                            // An error with a null or empty message skips the dialog but still
                            // reaches onError and the hideProgress below.
                            presenter.onError?.invoke(response.error, response.message)
                        } else {
                            // Example: error 3 with message "bad input" shows "bad input", then
                            // presenter.onError(3, "bad input") runs.
                            presenter.v?.dialogShowMessage(
                                -1,
                                "提示",
                                response.message,
                                "确定"
                            )
                            // With a non-empty message, onError is called after it has been shown.
                            presenter.onError?.invoke(response.error, response.message)
                        }
                        // Runs for every non-null response; an exception from hideProgress is
                        // printed rather than thrown.
                        try {
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }
}
