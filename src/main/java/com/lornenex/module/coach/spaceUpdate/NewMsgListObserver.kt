/*
 * Handles the message-list response for `CoachStudentNewMsgListActivityPresenter`, branching on
 * `error`. 0 fills the list, 8888 shows a confirm dialog whose OK button posts `action_data`, and
 * any other code shows the message and calls the presenter's `onError`. Progress is hidden after
 * each response, and network errors go to `httpError`.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewMsgListRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog

class NewMsgListObserver(private val presenter: BaseLifePresenter<*>,
    private val emptyData: (errorMsg: String?) -> Unit,
                         context: Context,
                         private val listPresenter : CoachStudentNewMsgListActivityPresenter
) :
    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
    /**
     * The base handling runs first, then the presenter's `httpError` callback.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.httpError.invoke()
    }
    /**
     * Exceptions from the view calls are caught and printed, so a view that is already gone does
     * not crash the callback.
     */
    override fun onFailure(errorMsg: String?) {
        try {
            presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
            presenter.v?.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        // A null response is ignored entirely.
        t?.apply {
            if (error == 0) {
                // A JSON null `data` goes to `emptyData` and leaves the list untouched.
                if (data.isJsonNull) {
                    emptyData.invoke(message)
                } else {
                    val pageData = GsonUtils.fromJsonElement(data, NewMsgListRsp::class.java)
                    // Page 1 sets the title and clears the list first. For example, 10 rows on
                    // page 1 give 10 entries, and then 10 more on page 2 give 20.
                    if(listPresenter.page == 1) {
                        listPresenter.setPageTitle(pageData.title)
                        listPresenter.messages.clear()
                    }
                    // A null `message_list_data` adds nothing, but the list is still refreshed.
                    pageData.message_list_data?.apply {
                        listPresenter.messages.addAll(this)
                    }
                    (listPresenter.v as CoachStudentNewMsgListActivityView).refreshList()
                }

            }else if (error == 8888) {
                // Needs `presenter.v` to be an `AppCompatActivity`, because the cast throws
                // otherwise. Cancel only closes the dialog.
                MessageDialog.show(
                    presenter.v as AppCompatActivity,
                    "提示",
                    message
                )
                    .setOnOkButtonClickListener(NewMsgDialogOkListener(this))
                    .setCancelButton(
                        "取消",
                        OnDialogButtonClickListener { _, _ -> false }
                    )
                presenter.v?.hideProgress()
            } else {
                // The dialog is skipped when the message is null or empty, but `onError` still
                // receives the code.
                if (!message.isNullOrEmpty()) presenter.v?.dialogShowMessage(
                    -1, "提示",
                    message, "确定"
                )
                presenter.onError?.run {
                    invoke(error, message)
                }
            }
            // Runs for every response code, so the progress indicator is hidden whichever branch
            // ran.
            try {
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
