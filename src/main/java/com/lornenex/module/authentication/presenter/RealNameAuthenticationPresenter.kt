/*
 * Sends real-name and coach authentication data, bank account lookups and changes, and ID photo
 * uploads to the server, then reports each result to the attached view. Every method follows the
 * same pattern. It may show a spinner, builds a Retrofit call through
 * RetrofitServiceManager.create2, and composes it with RxUtils' scheduler and response
 * transformers. It then subscribes with a BaseObserver or BaseMsgObserver subclass and adds that
 * subscriber to the inherited mCompositeDisposable. The callbacks hide the spinner and forward the
 * result, a message or nothing to the view v.
 */
package com.lornenex.module.authentication.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.common.showOkMessage
import com.lornenex.module.authentication.api.RealNameAuthenticationService
import com.lornenex.module.authentication.model.AccountBankSelectRsp
import com.lornenex.module.authentication.model.AccountBankSubmitRsp
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp
import com.lornenex.module.authentication.view.RealNameAuthenticationView
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.score_entry.api.ScoreEntryServiceApi
import com.http.ApiException
import com.http.BaseMsgObserver
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Holds no fields of its own: the view v, the context and mCompositeDisposable all come from
 * BasePresenter.
 */
class RealNameAuthenticationPresenter : BasePresenter<RealNameAuthenticationView>() {

    /**
     * 获取认证信息
     */
    fun getAuthenticationInfo(
        map: MutableMap<String, String>,
        isPro: Boolean,

        ) {
        // isPro only decides whether the spinner is shown, while the callbacks call hideProgress
        // either way, so with isPro false they hide a spinner this call never showed.
        if (isPro)
            v.showProgress()
        // Adding the subscriber to mCompositeDisposable lets this request be disposed along with
        // every other request of this presenter.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .requestRoleAuthentication(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<RealNameAuthenticationRsp>(context) {
                    override fun onSuccess(t: RealNameAuthenticationRsp?) {
                        v.hideProgress()
                        // A null body is skipped: the view then gets neither
                        // onAuthenticationLoaded nor onAuthFinished, and the spinner is only
                        // hidden.
                        t?.let { v.onAuthenticationLoaded(it) }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        // Failure and empty data both end in onAuthFinished, so the view learns
                        // the lookup is over even when no RealNameAuthenticationRsp arrives.
                        v.onAuthFinished()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()

                        v.onAuthFinished()
                    }

                    // This handler does not hide the spinner; it shows the server message in a
                    // dialog through showOkMessage, with an empty text when msg is null.
                    override fun onFailureAndCode(e: ApiException?) {
                        super.onFailureAndCode(e)
                        e?.let {
                            val message = it.msg ?: ""

                            showOkMessage(msg = message) {}
                        }
                    }
                })
        )
    }

    /**
     * 获取银行选择信息
     */
    fun findfinancialBank(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        // The map is sent to getFindPasswordInfo, and only a non-null response reaches
        // onBankSelected; failure and empty data just hide the spinner and tell the view nothing.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .getFindPasswordInfo(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AccountBankSelectRsp>(context) {
                    override fun onSuccess(t: AccountBankSelectRsp?) {
                        v.hideProgress()
                        t?.let { v.onBankSelected(it) }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }
                })

        )
    }

    /**
     * 提交银行卡信息
     */
    fun submitAccountBank(
        map: MutableMap<String, String>,
        isPro: Boolean,

        ) {
        if (isPro)
            v.showProgress()
        // The map is sent to verifyFindPasswordFace and a non-null result goes to onBankInfoSaved;
        // empty data only hides the spinner.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .verifyFindPasswordFace(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<AccountBankSubmitRsp>(context) {
                    override fun onSuccess(t: AccountBankSubmitRsp?) {
                        v.hideProgress()

                        t?.let { v.onBankInfoSaved(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        // A null failure message becomes an empty string, so showWarningMessage
                        // always receives a String.
                        v.showWarningMessage(errorMsg ?: "")
                    }
                }))
    }

    /**
     * 更换银行卡信息
     */
    fun replaceAccountBank(
        map: MutableMap<String, String>,
        isPro: Boolean,

        ) {
        if (isPro)
            v.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .verifyFindPasswordInfo(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<AccountBankSubmitRsp>(context) {
                    override fun onSuccess(t: AccountBankSubmitRsp?) {
                        v.hideProgress()
                        t?.let { v.onBankSubmitted(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        // Empty data is reported as onBankSubmitted(null), so the view must accept
                        // a null result as well as a filled one.
                        v.onBankSubmitted(null)
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        // Failures here go to a toast, while submitAccountBank sends them to
                        // showWarningMessage.
                        v.showToastMessage(errorMsg ?: "")
                    }
                }))
    }

    /**
     * 更换账户信息
     */
    fun replaceAccountInfo(
        map: MutableMap<String, String>,
        isPro: Boolean,

        ) {
        if (isPro)
            v.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .submitFindPasswordUpdate(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<Any>(context) {
                    // The response type is Any and no field is read. Empty data counts as success,
                    // and its message is shown through showSuccessMessage.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showSuccessMessage(errorMsg ?: "")
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showFailureMessage(errorMsg ?: "")
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // A non-null body shows the fixed text instead of a server message; a null
                        // body hides the spinner and shows nothing.
                        if (t != null) {
                            v.showSuccessMessage("更换成功")
                        }
                    }
                }))
    }

    /**
     * 提交实名认证信息
     */
    fun addRealNameAuthentication(
        map: MutableMap<String, String>,
        mapPic: MutableMap<String, File>,
        isPro: Boolean,

        ) {
        if (isPro)
            v.showProgress()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each key is used unchanged as the form field name, and parts are added in map iteration
        // order.
        map.forEach {
            builder.addFormDataPart(it.key, it.value)
        }
        mapPic.forEach {
            // A file whose body cannot be built is printed and skipped, and the request is still
            // sent without that part.
            try {
                val imageBody = it.value.asRequestBody("image/*".toMediaType())
                builder.addFormDataPart("${it.key}", it.value.name, imageBody)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .submitAuthentication(builder.build()).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .doOnError { }
                .subscribeWith(object : BaseObserver<AddAuthenticationRsp>(context) {
                    override fun onSuccess(t: AddAuthenticationRsp?) {
                        v.hideProgress()
                        t?.let { v.onAuthenticationAdded(it) }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                        // The failure message appears in an OK dialog through showOkMessage rather
                        // than through a view method.
                        showOkMessage(msg = errorMsg ?: "") {}
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailureAndCode(e: ApiException?) {
                        super.onFailureAndCode(e)
                        e?.let {
                            // Only code 999 reaches showErrorMessage; any other code adds nothing
                            // beyond super.onFailureAndCode.
                            if (it.code == 999) {
                                v.showErrorMessage(it.msg)
                            }
                        }
                    }
                })
        )

    }

    /**
     * 提交认证信息-教练
     */
    fun addCoachAuthentication(
        map: MutableMap<String, String>,
        mapPic: MutableMap<String, File>,
        isPro: Boolean,

        ) {
        if (isPro)
            v.showProgress()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        map.forEach {
            builder.addFormDataPart(it.key, it.value)
        }
        mapPic.forEach {
            try {
                val imageBody = it.value.toImageRequestBody()
                builder.addFormDataPart("${it.key}", it.value.name, imageBody)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        // The form is posted to submitAuthenticationSecond, and the result goes to the same
        // onAuthenticationAdded callback, so the view cannot tell the two submissions apart by
        // callback. Unlike addRealNameAuthentication, no onFailureAndCode handler is added here.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(RealNameAuthenticationService::class.java)
                .submitAuthenticationSecond(builder.build())
                .compose(RxUtils.schedulersTransformer()).compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AddAuthenticationRsp>(context) {
                    override fun onSuccess(t: AddAuthenticationRsp?) {
                        v.hideProgress()
                        t?.let { v.onAuthenticationAdded(it) }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                        showOkMessage(msg = errorMsg ?: "") {}
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                })
        )
    }


    /**
     * 上传证件照
     */
    fun uploadPic(file: File, source: String) {
        // There is no isPro flag, so the spinner is shown for every upload.
        v.showProgress()
        val fileBody = file.toImageRequestBody()
        // The file is sent in a part named pic under its own file name, and source is sent as a
        // separate text body. Both go to ScoreEntryServiceApi rather than
        // RealNameAuthenticationService.
        val filePart = MultipartBody.Part.createFormData("pic", file.name, fileBody)
        val sourceBody = source.toTextRequestBody()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(ScoreEntryServiceApi::class.java)
                .uploadPic(
                    sourceBody, filePart
                ).compose(RxUtils.schedulersTransformer()).compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        // A null response or a null pic reaches showPicUploaded as an empty
                        // string.
                        v.showPicUploaded(t?.pic ?: "")
                    }

                    override fun onFailure(errorMsg: String?) {
                        // A failure only hides the spinner; the view is not told that the upload
                        // failed.
                        v.hideProgress()
                    }
                })
        )
    }

}
