/*
 * Fetches the online net-course list for the page header and routes each outcome to the view.
 * loadTopData builds the request parameters and subscribes through addDisposable. On success it
 * turns the JSON data into NewNetCourseHomeRsp, caches its share data in shareData and then calls
 * showHomeData. Server replies are split by code: 0 is success, 8888 opens a confirm dialog that
 * posts action_data on EventBus, and any other code with a message shows a dialog and reports to
 * onError.
 */
package com.lornenex.module.netCourseNewPage

import android.view.View
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.netCourseNewPage.beans.NewNetCourseHomeRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AppCompatActivity

class NewNetCoursePagePresenter : BaseLifePresenter<NewNetCoursePageView>() {
    /**
     * Share data from the last parsed response; it stays null until a success whose parse returned
     * non-null, and each later such success overwrites it.
     */
    var shareData: ShareBean? = null
    fun loadTopData() {
        // A no-op, so an error-0 reply whose data is JSON null shows nothing, though it still
        // reaches the hideProgress step below.
        val emptyData: (String) -> Unit = {}
        val map = linkedMapOf<String, String>()
        // uid is sent only for a logged-in user; a logged-out request carries an empty map.
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        // The subscription is handed to addDisposable rather than kept, so this method returns at
        // once and every outcome arrives through the observer callbacks.
        addDisposable {
            RetrofitServiceManager.getInstance().create2(
                Api::class.java
            ).url("index.php?m=api&c=NetCourse&a=online_netcourse_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // Shows the failure text in a dialog and hides progress; any exception thrown
                    // from the view here is printed, not rethrown.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            )
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (null != t) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                        emptyData.invoke(t.message)
                                } else {
                                    val baseNetCourseHomeRsp = GsonUtils.fromJsonElement(
                                        t.data,
                                        NewNetCourseHomeRsp::class.java
                                    )
                                    // A null parse result skips both the cache update and
                                    // showHomeData, leaving the view as it was.
                                    if (null != baseNetCourseHomeRsp) {
                                        shareData = baseNetCourseHomeRsp.share_data
                                        v.showHomeData(baseNetCourseHomeRsp)
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Error 8888 asks for confirmation, and OK posts action_data on
                                // the default EventBus. The cast throws unless the view or the
                                // context is an AppCompatActivity.
                                MessageDialog.show(
                                    v as? AppCompatActivity ?: context as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener(object :
                                        OnDialogButtonClickListener {
                                        override fun onClick(
                                            baseDialog: BaseDialog,
                                            view: View
                                        ): Boolean {
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton(
                                        "取消",
                                        OnDialogButtonClickListener { _, _ -> false }
                                    )
                                v?.hideProgress()
                            } else if (!t.message.isNullOrEmpty()) {
                                // Any other code with a message shows a dialog first, then onError
                                // gets the code and text: for example, error 5 with message "x"
                                // gives onError(5, "x") and then hideProgress below.
                                v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                )
                                onError?.invoke(t.error, t.message)
                            } else {
                                // A code other than 0 or 8888 that has no message returns here, so
                                // the progress indicator is not hidden.
                                return
                            }
                            // Reached for code 0, code 8888 and the message case; for 8888 this
                            // hides progress a second time.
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
