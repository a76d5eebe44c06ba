/*
 * Routes the follow-action response: success with data stores the parsed status on the list
 * presenter and reports it through lin, success with null data goes to emptyData, error 8888 opens
 * a confirm dialog whose OK posts action_data, and other errors show the message and call onError.
 * Transport errors reach httpError and failures a message dialog. Progress is hidden after any
 * non-null response.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.GuanzhuStatus
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class CoachGzActionObserver(
    private val basePresenter: BaseLifePresenter<*>, private val emptyData: (msg:String)->Unit,
    context: Context, private val listPresenter: CoachStudentListActivityPresenter,
    private val lin: (status:String)->Unit
) :
    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
    override fun onError(e: Throwable) {
        super.onError(e)
        basePresenter.httpError()
    }
    override fun onFailure(errorMsg: String?) {
        try {
            basePresenter.v?.dialogShowMessage(-1,"提示", errorMsg,"确定")
            basePresenter.v?.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        t?.run {
            if (error == 0) {
                // Null data on success goes to emptyData with the server message; coachGzAction
                // passes an empty lambda, so nothing happens there.
                if(data.isJsonNull){
                    emptyData(message)
                }else{
                    GsonUtils.fromJsonElement(data, GuanzhuStatus::class.java)?.run {
                        // If parsing yields null or gz_status is absent, the stored status is kept
                        // and lin is not called.
                        gz_status?.run {
                            listPresenter.guanzhuStatus = this
                            lin(this)
                        }
                    }
                }
            }else if(this.error == 8888){
                // The cast requires the presenter's view to be an AppCompatActivity; any other
                // view type throws here.
                MessageDialog.show(basePresenter.v as AppCompatActivity, "提示", t.message)
                    .setOnOkButtonClickListener(CoachGzActionDialogListener(this))
                    .setCancelButton("取消") { _, _ -> false }
                basePresenter.v?.hideProgress()
            }
            else {
                // An empty message skips only the dialog; onError and the hideProgress
                // below still run.
                if (!this.message.isNullOrEmpty())
                    basePresenter.v?.dialogShowMessage(-1,"提示", t.message,"确定")
                basePresenter.onError?.invoke(this.error, this.message)
            }
            try {
                basePresenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
