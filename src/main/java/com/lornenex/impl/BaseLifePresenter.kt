/*
 * Presenter base whose helpers send requests and route the replies to caller lambdas and to v. The
 * String helpers pass the receiver as the first argument of an Api call, start from a form that
 * carries uid when the user is logged in, let initData add the rest, and subscribe a BaseObserver;
 * post and hPost take a ready Observable instead. Every subscription goes through addDisposable
 * into mCompositeDisposable. Replies with error 0 are parsed into the reified T, error 8888 opens
 * a confirm dialog, and other errors show their message and call the onError property.
 */
package com.lornenex.impl

import com.lornenex.module.coach.api.CoachApi
import com.http.RetrofitServiceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.showOkMessage
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus

/**
 * A getter with no backing field, so create2 is called on every read of coachApi and nothing is
 * cached here.
 */
val coachApi: CoachApi
    get() {
        return RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
    }

open class BaseLifePresenter<V : IBaseView> : BasePresenter<V>(), LifecycleObserver {

    /**
     * Holds only the most recent dialog from showWaitDialog; hideWaitDialog dismisses that one and
     * leaves the reference in place.
     */
    var mWaitdialog : WaitDialog? =null

    fun showWaitDialog() {
        mWaitdialog = WaitDialog.show("请稍后")
    }

    fun hideWaitDialog() {
        mWaitdialog?.doDismiss()
    }

    /**
     * mCompositeDisposable comes from the parent class and may still be null here, so it is
     * created on first use.
     */
    open fun addDisposable(mf: () -> Disposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = CompositeDisposable()
        mCompositeDisposable.add(mf())
    }

    //兼容dataBind 的请求
    inline fun <reified T : Any> String.post(
        noinline initData: (MutableMap<String, String>) -> Unit = {}, noinline emptyData: (String) -> Unit = {},
        noinline suc: (T?) -> Unit = {}
    ) {

        // Inline with a reified T so T::class.java is available for parsing; the lambdas are
        // noinline because the observer object captures them. Example: when logged in and initData
        // puts page=1, the request map is {uid, page=1}; initData runs last, so it can also
        // overwrite uid.
        val map = mutableMapOf<String, String>()

        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()

        initData(map)
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url(this, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // A null reply is ignored and hideProgress is not called for it.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null)
                            return
                        if (t.error == 0) {
                            val element = t.data
                            // A success code with JSON null data calls emptyData with the server
                            // message and skips parsing.
                            if (element.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                suc(GsonUtils.fromJsonElement(element, T::class.java))
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(
                                v as AppCompatActivity, "提示", t.message
                            ).setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    EventBus.getDefault().post(t.action_data)
                                    return false
                                }
                            }).setCancelButton("取消", object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    return false
                                }

                            })
                            v?.hideProgress()
                        } else {
                            // A failing reply with an empty or null message shows nothing and does
                            // not call onError.
                            if (!t.message.isNullOrEmpty()) {
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError(t.error, t.message)
                            }
                        }
                        // Every branch above falls through to here, so progress is hidden once the
                        // reply is handled; exceptions from hideProgress are only printed.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Transport errors go to the parent handling first and then to the httpError
                    // property.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
        }
    }

    /**
     * There is no error-0 check here: every reply except 8888 is passed to suc together with the
     * raw response, so the caller inspects error and message itself, and JSON null data is handed
     * to GsonUtils as is.
     */
    inline fun <reified T : Any> String.postNeedBase(
        noinline initData: (MutableMap<String, String>) -> Unit = {},
        noinline suc: (BaseResponse<JsonElement>, T?) -> Unit = { base: BaseResponse<JsonElement>, _: T? -> }
    ) {

        val map = mutableMapOf<String, String>()

        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()

        initData(map)
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url(this, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 8888) {
                            MessageDialog.show(
                                v as AppCompatActivity, "提示", t.message
                            ).setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    EventBus.getDefault().post(t.action_data)
                                    return false
                                }
                            }).setCancelButton("取消", object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    return false
                                }
                            })
                            v?.hideProgress()
                        } else {
                            val element = t.data
                            suc(t, GsonUtils.fromJsonElement(element, T::class.java))
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Uses the activity's own alert dialog when v is a BaseDataBindComposeActivity and
     * showOkMessage otherwise; nothing is shown when v is null.
     */
    fun showMsgDialog(text: String, click: () -> Unit = {}) {
        v?.let {
            if (it is BaseDataBindComposeActivity<*, *>) {
                it.showAlertDialog(text, click)
            } else
                showOkMessage(msg = text, click = click)
        }


    }

    //兼容dataBind 的请求
    inline fun <reified T : Any> String.upload(
        initData: (MutableList<MultipartBody.Part>) -> Unit,
        noinline emptyData: (String) -> Unit = {},
        noinline suc: (T?) -> Unit = { _: T? -> }
    ) {

        // initData is not noinline because it is only called here, outside the observer; the parts
        // list starts with a uid form field when logged in.
        val files = mutableListOf<MultipartBody.Part>()

        if (!isLoggedOut())
            files.add(MultipartBody.Part.createFormData("uid", SPUtils.getUid()))

        initData(files)
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .upload(this, files)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            val element = t.data
                            if (element.isJsonNull) {
                                emptyData(t.message)
                            } else
                                suc(GsonUtils.fromJsonElement(element, T::class.java))
                        } else {
                            // A failing reply without a message returns here without showing
                            // anything or calling onError; no branch of upload calls hideProgress.
                            if (t.message.isNullOrEmpty())
                                return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError(t.error, t.message)
                        }
                    }

                    // Only the message dialog is shown; onError(Throwable) is not overridden here,
                    // so httpError is not called for upload.
                    override fun onFailure(errorMsg: String?) {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                })
        }
    }

    /**
     * Looks up AthleteDeclarationApi through create2 on each call; open so subclasses can return
     * another instance.
     */
    public open fun DBgetAthleteDeclarationApi(): AthleteDeclarationApi {
        return RetrofitServiceManager.getInstance().create2(AthleteDeclarationApi::class.java)
    }

    /**
     * Called with the reply's error code and message when post or upload gets a non-zero, non-8888
     * error that has a message; the default ignores both.
     */
    public var onError: (Int?, String?) -> Unit = { errCode, msg -> }
    /**
     * Called after BaseObserver's own handling when post, postNeedBase or postPartNeedBase hit a
     * transport error.
     */
    public var httpError: () -> Unit = {}

    /**
     * Argument order differs from post: error first and succ last, so a trailing lambda is the
     * success handler.
     */
    public fun <T> Observable<BaseResponse<T>>.hPost(
        error: (String) -> Unit = {},
        onEmptyData: (String) -> Unit = {},
        succ: (T?) -> Unit = {}
    ) {
        post(this, succ, error, onEmptyData)
    }

    /**
     * The response is unwrapped by RxUtils.transformResponse before the observer, so succ receives
     * T directly rather than a BaseResponse.
     */
    open fun <T> post(
        observer: Observable<BaseResponse<T>>,
        succ: (T?) -> Unit = {},
        error: (String) -> Unit = {},
        emptyData: (String) -> Unit = {}
    ) {
        addDisposable {
            observer.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<T>(context, null, false) {
                    override fun onSuccess(t: T?) {
                        succ(t)
                    }

                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        super.onResponseCode(baseResponse)

                    }

                    // A null failure message reaches neither error nor the message dialog;
                    // otherwise the caller's error runs before v shows the message.
                    override fun onFailure(errorMsg: String?) {
                        if (errorMsg != null) {
                            error(errorMsg)
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        }
                    }

                    // The parent handling runs first, then emptyData only if the message is
                    // non-null.
                    override fun onEmptyData(t: String?) {
                        super.onEmptyData(t)
                        t?.let { emptyData(it) }
                    }
                })
        }
    }

    /**
     * Same reply handling as postNeedBase, but the form is a multipart body built after initData
     * has added its parts to the builder.
     */
    inline fun <reified T : Any> String.postPartNeedBase(
        noinline initData: (MultipartBody.Builder) -> Unit = {},
        noinline suc: (BaseResponse<JsonElement>, T?) -> Unit = { base: BaseResponse<JsonElement>, _: T? -> }
    ) {

        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        if (!isLoggedOut())
            requestBuilder.addFormDataPart("uid", SPUtils.getUid())

        // initData must add every part before this call returns, since the body is built once
        // inside the subscription lambda right after.
        initData(requestBuilder)
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .urlPart(this, requestBuilder.build())
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 8888) {
                            MessageDialog.show(
                                v as AppCompatActivity, "提示", t.message
                            ).setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    EventBus.getDefault().post(t.action_data)
                                    return false
                                }
                            }).setCancelButton("取消", object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    return false
                                }
                            })
                            v?.hideProgress()
                        } else {
                            val element = t.data
                            suc(t, GsonUtils.fromJsonElement(element, T::class.java))
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Sets the title only when v is a RootTitleActivity and the text is non-empty; an empty string
     * leaves the current title as is.
     */
    fun setPageTitle(string:String)
    {
        if(v is RootTitleActivity)
        {
            if(string.isNotEmpty())
                (v as RootTitleActivity).setTitle(string)
        }
    }
}
