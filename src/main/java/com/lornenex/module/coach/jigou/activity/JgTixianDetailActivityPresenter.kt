/*
 * Loads a paged transaction list for the account screen and hands the parsed JgMyAccountRsp to the
 * view. The presenter is a lifecycle observer: on each resume, onCreate resets page to 1 and calls
 * loadPage. loadPage builds query parameters from login state, source and page, then sends one
 * request. It routes the response by its error code to the view, the onError callback, a confirm
 * dialog that posts to EventBus, or a message dialog. page and source are shared state that every
 * call reads.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgMyAccountRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgTixianDetailActivityPresenter : BaseLifePresenter<JgTixianDetailActivityView>() {

    /**
     * Sent as the page parameter exactly as it stands; only onCreate resets it to 1, so any other
     * page must be set by the caller before loadPage runs.
     */
    var page:Int = 1
    /**
     * Optional "source" parameter sent with the transaction list request.
     */
    var source : String? = null
    /**
     * Bound to ON_RESUME, so the list reloads from page 1 every time the owner resumes, not just once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate(){
        page = 1
        this.loadPage()
    }
    /**
     * Builds a new parameter map on each call: uid only when logged in, source only when set, and
     * the current page.
     */
    fun loadPage(){
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        source?.let { params["source"] = it }
        params["page"] = page.toString()
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=course2&a=course_transaction_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // Routes by error code: 0 is success and 8888 shows a confirm dialog. Any
                        // other code goes to onError, with a message dialog only when the message
                        // is non-empty; for example, error 3 with an empty message only invokes
                        // onError.
                        t?.run {
                            if (t.error == 0){
                                // With error 0 and JSON null data, showAccountInfo is not called,
                                // so the screen keeps whatever it showed before.
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    // GsonUtils parses the whole data element into one
                                    // JgMyAccountRsp, and the view receives that object.
                                    val rsp = GsonUtils.fromJsonElement(t.data, JgMyAccountRsp::class.java)
                                    v!!.showAccountInfo(rsp)
                                }
                            } else if (t.error == 8888) {
                                // The view must be an AppCompatActivity or this cast throws. OK
                                // passes action_data to EventBus.getDefault().l.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener{ baseDialog, view -> EventBus.getDefault().post(t.action_data); false }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else if (t.message.isNullOrEmpty()) {
                                // Nothing to show: report the error and hide progress below
                                onError?.invoke(t.error, t.message)
                            } else {
                                v?.dialogShowMessage(-1, "提示", t.message,"确定")
                                onError?.invoke(t.error, t.message)
                            }
                            // Runs after every branch of the error-code check; the try stops an
                            // exception thrown by the view from escaping onSuccess.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Both calls share one try, so if showing the dialog throws, hideProgress is
                    // skipped.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg,"确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // After the base handling, the base presenter's httpError is invoked; unlike
                    // onFailure, no dialog is shown here.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }
}
