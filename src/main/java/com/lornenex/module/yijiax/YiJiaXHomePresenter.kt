/*
 * Loads the home screen's top section and a paged training list from the Api url endpoint, adding
 * the stored uid only when isLoggedOut() is false. Each request is wrapped in addDisposable, goes
 * through RxUtils.schedulersTransformer into a BaseObserver, and reports to the view v. Both
 * loaders handle responses the same way: error 0 parses data as YijiaXHomeRsp, 8888 shows a dialog
 * whose OK button posts action_data on EventBus, and any other code shows the message. loadTopData
 * keeps the response's share_data for getShareData, while loadPeiXunData advances page before
 * requesting and steps it back when that request fails.
 */
package com.lornenex.module.yijiax

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.yijiax.bean.YijiaXHomeRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * The view must be an AppCompatActivity for the 8888 dialogs, because both loaders cast v to it.
 */
class YiJiaXHomePresenter : BaseLifePresenter<YiJiaXHomeView>() {
    /**
     * Incremented before each training-list request, so it holds the last page asked for, or the
     * one before it after a failed request. Starting from 1, the first call requests page 2.
     */
    var page: Int = 1

    fun getShareData(): ShareBean? = shareData

    /**
     * Set by loadTopData from each parsed top response, or by callers of setShareData; null until
     * one of these runs.
     */
    private var shareData: ShareBean? = null

    fun setShareData(shareData: ShareBean?) {
        this.shareData = shareData
    }

    fun loadTopData() {
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            // Logged-out requests leave uid out entirely rather than sending an empty value.
            params["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=Tyzydj&a=index", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport failures go to the base observer first and then to the httpError
                    // callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows the failure message from BaseObserver in a dialog; the try keeps an
                    // exception thrown by the view from escaping the observer.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        // Error 0 is the success code; JSON-null data still counts as success but
                        // only reaches the empty emptyData lambda.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val response = GsonUtils.fromJsonElement(t.data, YijiaXHomeRsp::class.java)
                                v.showTopData(response)
                                // share_data is stored only after showTopData returns, so
                                // getShareData matches the last response the view was given.
                                setShareData(response.share_data)
                            }
                        } else if (t.error == 8888) {
                            // This cast throws ClassCastException if the view is not an
                            // AppCompatActivity.
                            val activity = v as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An empty message skips the dialog and onError, and hides progress
                            // before returning.
                            if (t.message.isNullOrEmpty()) {
                                v?.hideProgress()
                                return
                            }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        // Reached after success, after the 8888 branch and after a non-empty error
                        // message; the try keeps an exception thrown by the view from escaping
                        // onSuccess.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    fun loadPeiXunData() {
        // page is advanced before it is copied into requestedPage, and the callbacks compare the
        // two to tell whether a newer call or an outside reset has moved page since.
        page++
        val requestedPage = page
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["page"] = "$page"
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=Tyzydj&a=scpx_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        // Roll back only if nothing else moved page meanwhile: a failed request
                        // for 3 sets page to 2, so the next call retries 3, but if a newer call
                        // has already raised page to 4, it is left alone.
                        if (page == requestedPage) page = requestedPage - 1
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        if (page == requestedPage) page = requestedPage - 1
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        // On error 0, page stays at requestedPage even when data is JSON null, so
                        // the next call moves on to the following page.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val response = GsonUtils.fromJsonElement(t.data, YijiaXHomeRsp::class.java)
                                // Only training_class_data is passed on; this response does not
                                // update shareData.
                                v.showTrainingList(response.training_class_data)
                            }
                        } else if (t.error == 8888) {
                            // Code 8888 and other error codes roll page back in the same guarded
                            // way as transport failures.
                            if (page == requestedPage) page = requestedPage - 1
                            val activity = v as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            if (page == requestedPage) page = requestedPage - 1
                            if (t.message.isNullOrEmpty()) {
                                v?.hideProgress()
                                return
                            }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
