/*
 * Loads the tab list for the course screen over HTTP and pushes it to the view through setTop. It
 * keeps the response's action data for the screen's right-hand button. One observer handles every
 * server outcome: data fills the tabs, and code 8888 asks for confirmation before posting the
 * action data on EventBus. Other codes with a message surface as dialogs.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgMyCourseTabRsp
import com.lornenex.module.sports_single_recruit.model.ActionData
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

class JgMyCourseActivityPresenter : BaseLifePresenter<JgMyCourseActivityView>() {

    /**
     * Set only from a successful response carrying data, and read by the activity when its
     * right-hand view is clicked.
     */
    var actionData: ActionData? = null

    fun getTabs() {
        // called with the message when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // Logged-out users send an empty parameter map.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=user_coach_title_show", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                    context, null, false
                ) {
                    // On a transport failure, shows the error text in a dialog and then hides
                    // progress. Exceptions from these view calls are printed and swallowed, so
                    // they do not escape the callback.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            )
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // Branches on t.error: 0 with JSON null data calls emptyData, 0 with data
                    // parses JgMyCourseTabRsp, 8888 shows a confirm dialog, another code with no
                    // message stops here, and any other code shows its message. A null response
                    // does nothing.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, JgMyCourseTabRsp::class.java)
                                    // Tabs change only when showData is present, but actionData is
                                    // overwritten either way, possibly with null.
                                    rsp.showData?.let {
                                        v.setTop(it)
                                    }
                                    actionData = rsp.action_data;
                                }
                            } else if (t.getError() == 8888) {
                                // confirmation dialog; OK posts the response's action_data
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.getMessage()
                                ).setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }
                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else if (t.message.isNullOrEmpty()) {
                                // Returns before the hideProgress call below, leaving progress as
                                // it is.
                                return
                            } else {
                                v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                )
                                // Passes the server code and message to the onError callback if
                                // one is set.
                                onError?.invoke(t.error, t.message)
                            }
                            // Reached by every branch except the early return above.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }

    }
}
