/*
 * Loads the home page for SaishiHomeActivityView and hands the result back through setPage.
 * onCreate runs on the lifecycle ON_CREATE event and again on every refresh; it resets dynamicPage
 * to 1 and then calls getPage. getPage sends the uid, when the user is logged in, to the
 * event_index endpoint, applies the RxUtils schedulers and registers the subscription through
 * addDisposable. The response is routed by its error code: 0 parses data into a SaiShiHomeBean,
 * 8888 shows a confirmation dialog, and any other code shows the server message.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiHomeActivityPresenter : BaseLifePresenter<SaishiHomeActivityView>() {

    /**
     * 获取页面
     */
    fun getPage(){
        // A no-op, so a successful response with JSON-null data leaves the current page as it is.
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // Guests send an empty map, and the uid is added only when the user is not logged out.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
            .url("index.php?m=api&c=event&a=event_index", map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponse<JsonElement>>(
                    context,
                    null, false
                ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // httpError is invoked after the base observer's own error handling has run.
                    httpError.invoke()
                }

                override fun onFailure(errorMsg: String?) {
                    // Both calls go through v?. and sit in a try/catch, so a failure while showing
                    // the dialog or hiding progress is only printed.
                    try {
                        v?.dialogShowMessage(
                            -1,
                            "提示",
                            errorMsg,
                            "确定",
                        )
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    t?.let {
                        if (it.error == 0) {
                            if (it.data.isJsonNull) {
                                emptyData.invoke(it.message)
                            } else {
                                // The whole data element is parsed into one SaiShiHomeBean, and
                                // any section it lacks stays null for setPage to skip.
                                val bean = GsonUtils.fromJsonElement(
                                    it.data,
                                    SaiShiHomeBean::class.java
                                )

                                v.setPage(bean)
                            }
                        }else if (it.error == 8888){
                            // The view is cast to AppCompatActivity to host the dialog. Pressing
                            // OK posts the response's action_data on the default EventBus.
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示",
                                it.message
                            )
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(it.action_data)
                                    false     // true: 不会自动隐藏
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        }else {
                            // An error with no message returns from onSuccess at this point,
                            // skipping the dialog, onError and the hideProgress call below.
                            if (it.message.isNullOrEmpty()) {
                                return
                            }
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                it.message,
                                "确定",
                            )
                            // onError receives the numeric code and the message after the dialog
                            // has been shown.
                            onError?.invoke(it.error, it.message)
                        }
                        // Runs after every branch except the early return, so the 8888 branch
                        // reaches hideProgress a second time.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
            )
        }
    }

    //赛事首页动态页码
    var dynamicPage = 1

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        // Reset on each load; getPage itself does not read dynamicPage.
        dynamicPage = 1
        getPage()
    }
}
