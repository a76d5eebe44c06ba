/*
 * Loads one page of a coach's course list from the server and hands the parsed result to
 * CoachSpaceCourseListView. Callers set toUid and page, then call getList. A successful response
 * with data updates shareData and calls showCourseList. Error code 8888 shows a confirm dialog
 * that posts the response's action_data on EventBus. Other server errors and request failures show
 * a message dialog.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachSpaceTuiJianCourseRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachSpaceCourseListPresenter : BaseLifePresenter<CoachSpaceCourseListView>() {

   /**
    * Target coach id sent as to_uid; if it is not set before getList, an empty to_uid is sent.
    */
   var toUid: String = ""


    /**
     * Sent as-is on each request; getList never changes it, so the caller advances it when paging.
     */
    var page: Int = 1

    /**
     * Replaced by share_data from each successful response that carries data; stays null until the
     * first one.
     */
    var shareData: ShareBean? = null


    fun getList(){
        // An empty payload needs no handling here
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // uid is added only for a logged-in user, so an anonymous request sends just to_uid and
        // page.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        map["page"] = page.toString()
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=CoachCourse&a=coach_course_information_list", map)
                .compose(RxUtils.schedulersTransformer())
                .run {
                    subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError()
                        }

                        override fun onFailure(errorMsg: String?) {
                            try {
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            if (t != null) {
                                if (t.error == 0) {
                                    // A JSON null data field goes to the no-op emptyData, so the
                                    // view gets neither a list nor a message for it.
                                    if (!t.data.isJsonNull) {
                                        val f =
                                            GsonUtils.fromJsonElement(
                                                t.data,
                                                CoachSpaceTuiJianCourseRsp::class.java
                                            )
                                        // shareData is set before the view is called, so
                                        // showCourseList can already read the new share data.
                                        shareData = f.share_data
                                        v.showCourseList(f)
                                    } else {
                                        emptyData(t.message)
                                    }
                                } else if (t.error == 8888) {
                                    // The view is cast to AppCompatActivity to host the dialog.
                                    // The OK button posts action_data on EventBus, and Cancel only
                                    // closes the dialog.
                                    MessageDialog
                                        .show(
                                            v as AppCompatActivity,
                                            "提示",
                                            t.message
                                        )
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            return@setOnOkButtonClickListener false
                                        }
                                        .setCancelButton(
                                            "取消"
                                        ) { _, _ -> false }

                                    v?.hideProgress()
                                } else {
                                    // An empty message returns at once, which also skips the
                                    // hideProgress call at the end of this method.
                                    if (t.message.isNullOrEmpty()) {
                                        return
                                    }
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // The optional onError callback gets the raw server code and
                                    // message after the dialog is shown.
                                    onError?.invoke(t.error, t.message)
                                }
                                // Runs for every non-null response except the early return above,
                                // so the 8888 branch hides progress a second time.
                                try {
                                    v?.hideProgress()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                }
        }
    }

}
