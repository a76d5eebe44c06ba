/*
 * Applies a student-list page to CoachStudentListActivityPresenter: it stores guanzhu_status,
 * replaces or extends students depending on page, restores selection after a first-page refresh,
 * sets the title and refreshes the view. Error 8888 opens a confirm dialog that posts action_data,
 * other errors with a message show it and call onError, and transport errors reach httpError. A
 * null response is ignored.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachStudentListRsp
import com.lornenex.module.coach.model.MessageData
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class PageObserver(
    private val basePresenter: BaseLifePresenter<*>, private val emptyData:(msg:String)-> Unit,
    context: Context, private val listPresenter: CoachStudentListActivityPresenter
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
                if (data.isJsonNull) {
                    emptyData(message)
                } else {
                    val response = GsonUtils.fromJsonElement(data, CoachStudentListRsp::class.java)
                    listPresenter.guanzhuStatus = response.guanzhu_status
                    // Snapshot of the current list, taken before page 1 clears it, so selection
                    // can be carried over.
                    val selected = mutableListOf<MessageData>()
                    if(listPresenter.students.isNotEmpty()){
                        selected.addAll(listPresenter.students)
                    }
                    // Page 1 replaces the list and updates the message count; later pages append
                    // to the rows already held.
                    if (listPresenter.page == 1) {
                        listPresenter.students.clear()
                        listPresenter.v.showMessageCount(response.message_data)
                    }
                    // If coach_student_data is null, a page-1 clear leaves the list empty, but the
                    // title and refresh still run.
                    response.coach_student_data?.run {
                        listPresenter.students.addAll(this)
                        if (listPresenter.page == 1){
                            // 刷新第一页后恢复之前的选中状态
                            selected.forEach { data->
                                listPresenter.students.find {
                                    // Matching is by action_id: if "a" was selected before and a
                                    // new row has action_id "a", that row becomes selected; rows
                                    // no longer returned take no old state.
                                    it.action_id == data.action_id
                                }?.run {
                                    this.isSelect = data.isSelect
                                }
                            }
                            selected.clear()
                        }
                    }
                    listPresenter.setPageTitle(response.title)
                    listPresenter.v.refreshList()
                }
            }else if(this.error == 8888){
                MessageDialog.show(basePresenter.v as AppCompatActivity, "提示", t.message)
                    .setOnOkButtonClickListener(PageDialogListener(this))
                    .setCancelButton("取消") { _, _ -> false }
                basePresenter.v?.hideProgress()
            }
            else {
                // onError is called only together with a non-empty message; an empty message
                // produces neither the dialog nor onError.
                if (!this.message.isNullOrEmpty()) {
                    basePresenter.v?.dialogShowMessage(-1,"提示", t.message,"确定")
                    basePresenter.onError?.invoke(this.error, this.message)
                }
            }
            try {
                basePresenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
