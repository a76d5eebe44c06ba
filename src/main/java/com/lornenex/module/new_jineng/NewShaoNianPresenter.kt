/*
 * Loads the teenager home page data and hands it to the view. The request runs when the lifecycle
 * reaches ON_CREATE and goes through the scheduler transformer. Its result lands in an observer
 * that branches on the response error code. Code 0 shows the parsed NewHomeBean and keeps its
 * share data. Code 8888 shows a confirm dialog whose OK button posts the action data on EventBus.
 * Other codes show the message. Progress shown before the request is hidden in the failure handler
 * and after any non-null response.
 */
package com.lornenex.module.new_jineng

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewShaoNianPresenter : BaseLifePresenter<NewShaoNianView>() {

    /**
     * Set only from share_data of a successful response, so it stays null until then and keeps its
     * last value when a later load fails.
     */
    var shareData: ShareBean? = null

    /**
     * 顶部数据
     */
    fun loadTopData() {

        v?.showProgress()

        // Handler for a successful response without data
        val emptyData: (String) -> Unit = {}

        addDisposable {
                RetrofitServiceManager.getInstance()
                        .create2(Api::class.java)
                        .url("index.php?m=api&c=teenager&a=teenagers_index_new_list", mapOf(
                                *(if (!isLoggedOut()) arrayOf(
                                        "uid" to SPUtils.getUid()
                                ) else arrayOf())
                        ))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>?>(
                                context, null, false
                        ) {
                            // Only the base handling and httpError run here; this handler does not
                            // hide the progress itself.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                httpError()
                            }

                            override fun onFailure(errorMsg: String?) {
                                // Wrapped so an exception from the view while showing the dialog
                                // or hiding progress is only printed.
                                try {
                                    v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                    v?.hideProgress()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }

                            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                                t?.let {
                                    if (t.error == 0) {
                                        // Error 0 with JSON null data goes to the no-op handler,
                                        // so nothing is shown, but the progress is still hidden
                                        // below.
                                        if (t.data.isJsonNull) {
                                            emptyData(t.message)
                                        } else {
                                            val newHomeBean = GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java)
                                            (v as NewShaoNianView).showHomeData(
                                                    newHomeBean
                                            )
                                            // Stored after showHomeData, so the view gets the bean
                                            // before shareData changes.
                                            shareData = newHomeBean.share_data

                                            v?.hideProgress()
                                        }
                                    } else if (t.error == 8888) {
                                        // Casts the view to AppCompatActivity, so this branch
                                        // needs the view to be an activity.
                                        MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                                .setOnOkButtonClickListener { _, _ ->
                                                    EventBus.getDefault().post(t.action_data)
                                                    false
                                                }
                                                .setCancelButton("取消") { _, _ -> false }
                                        v?.hideProgress()
                                    } else {
                                        // A non-zero code with an empty message is treated like
                                        // empty data: no dialog and no onError callback.
                                        if (t.message.isNullOrEmpty()) {
                                            emptyData(t.message)
                                        } else {
                                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                            onError?.invoke(t.error, t.message)
                                        }
                                    }

                                    // Runs after every branch, so progress is hidden even where a
                                    // branch already hid it.
                                    try {
                                        v?.hideProgress()
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Fires only if this presenter is registered as a lifecycle observer before ON_CREATE is
        // dispatched.
        loadTopData()
    }

}
