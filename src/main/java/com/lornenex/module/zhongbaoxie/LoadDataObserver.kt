/*
 * Handles the result of the home request. A success with data is parsed into a NewHomeBean and
 * passed to zbxPresenter's v. A success with null data goes to the emptyData callback. Error codes
 * show a message dialog, call the presenter's onError, or both. Transport errors go to the
 * presenter's httpError. Two presenters are held: presenter supplies the dialogs, progress and
 * callbacks, while zbxPresenter only receives the parsed data.
 */
package com.lornenex.module.zhongbaoxie

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.BaseLifePresenterPost4Listener
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class LoadDataObserver(
    private val presenter: BaseLifePresenter<*>,
    private val emptyData: (String?) -> Unit,
    context: Context?,
    private val zbxPresenter: ZBXHomeActivityPresenter,
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.httpError.invoke()
    }

    /**
     * Shows the failure message in a dialog, then hides progress. Any exception thrown by these
     * calls is printed rather than propagated.
     */
    override fun onFailure(errorMsg: String?) {
        try {
            presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
            presenter.v?.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null response does nothing at all, so progress stays visible in that case.
     */
    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        t?.let { baseResponse ->
            if (baseResponse.error == 0) {
                if (baseResponse.data.isJsonNull) {
                    emptyData(baseResponse.message)
                } else {
                    // Both casts are nullable, so a null v silently skips the display and hiding
                    // of progress here.
                    val newHomeBean = GsonUtils.fromJsonElement(baseResponse.data, NewHomeBean::class.java)
                    (zbxPresenter.v as ZBXHomeActivityView?)?.showHomeData(newHomeBean)
                    (zbxPresenter.v as ZBXHomeActivityView?)?.hideProgress()
                }
            } else if (baseResponse.error == 8888) {
                // Confirming the dialog posts the response's action data on the event bus
                (presenter.v as AppCompatActivity?)?.let { activity ->
                MessageDialog.show(
                    activity, "提示",
                    baseResponse.message
                )
                    .setOnOkButtonClickListener(
                        LoadDataDialogClickListener(
                            baseResponse
                        )
                    )
                    .setCancelButton(
                        "取消",
                        BaseLifePresenterPost4Listener
                    )
                }
                presenter.v?.hideProgress()
            } else if (baseResponse.message.isNullOrEmpty()) {
                // An error with no message shows no dialog, calls onError and then reaches the
                // hideProgress below.
                presenter.onError?.invoke(baseResponse.error, baseResponse.message)
            } else {
                presenter.v?.dialogShowMessage(-1, "提示", baseResponse.message, "确定")
                presenter.onError?.invoke(baseResponse.error, baseResponse.message)
            }
            // Every non-null response reaches this point after its branch has run, whether data,
            // empty data or an error was handled.
            try {
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
