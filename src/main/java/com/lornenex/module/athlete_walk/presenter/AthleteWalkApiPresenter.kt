/*
 * Presents the athlete-walk screens by turning view requests into network calls on AthleteWalkApi
 * and passing the outcomes back to the view v. All but one method follow the same path: optionally
 * show progress, create the API from RetrofitServiceManager, apply the RxUtils scheduling and
 * response transforms, then subscribe with a BaseObserver or BaseMsgObserver whose callbacks hide
 * progress and forward the payload. Three methods first pack text fields and image files into a
 * multipart form. Of those, uploadWalkInfoWithRx uses RetrofitFactory.getAltRetrofit and checks
 * the error code itself. Besides v and context, the methods share only mCompositeDisposable, which
 * holds every subscription.
 */
package com.lornenex.module.athlete_walk.presenter

import android.annotation.SuppressLint

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.module.athlete_walk.api.AthleteWalkApi
import com.lornenex.module.athlete_walk.model.AthleteWakInfoInputRsp
import com.lornenex.module.athlete_walk.model.AthleteWakInfoSubmitRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDetailRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDownloadInfoRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkProgressInfoRsp
import com.lornenex.module.athlete_walk.view.AthleteWalkApiView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseMsgObserver
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Declares no fields of its own; each method starts an independent request. If two methods are
 * called together, both requests run and their results reach the view in the order they finish.
 */
@StabilityInferred(parameters = 1)
class AthleteWalkApiPresenter : BasePresenter<AthleteWalkApiView>() {

    /**
     * Fetches detail through getAuditInfo. isPro only decides whether progress is shown at the
     * start, yet every callback hides it, so hideProgress is called even when showProgress never
     * was.
     */
    fun loadWalkDetail(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .getAuditInfo(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkDetailRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWalkDetailRsp?>(context) {
                // A null payload still hides progress but skips showDetail, so the view gets no
                // detail call for that response.
                override fun onSuccess(totalVodBean: AthleteWalkDetailRsp?) {
                    v.hideProgress()
                    totalVodBean?.let { v.showDetail(it) }

                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                // super.onEmptyData runs before progress is hidden, so whatever the base observer
                // does with the message happens first.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        // Adding the disposable lets the presenter cancel this request along with its other
        // subscriptions. Once it is disposed, none of these callbacks reach v.
        mCompositeDisposable.add(disposable)
    }

    /**
     * Same flow as loadWalkDetail but through getPayInfo. The result goes to the same showDetail,
     * so the view cannot tell which of the four detail calls produced it.
     */
    fun refreshWalkDetail(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .getPayInfo(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkDetailRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWalkDetailRsp?>(context) {
                override fun onSuccess(t: AthleteWalkDetailRsp?) {
                    v.hideProgress()
                    t?.let { v.showDetail(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Detail loaded through getAdmissionInfo and shown with showDetail, like the other detail
     * calls.
     */
    fun loadWalkDetailPage(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .getAdmissionInfo(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkDetailRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWalkDetailRsp?>(context) {
                override fun onSuccess(t: AthleteWalkDetailRsp?) {
                    v.hideProgress()
                    t?.let { v.showDetail(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Detail loaded through getScoreInfo. As with the other detail calls, a failure only hides
     * progress and sends nothing else to the view.
     */
    fun fetchWalkDetail(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .getScoreInfo(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkDetailRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWalkDetailRsp?>(context) {
                override fun onSuccess(t: AthleteWalkDetailRsp?) {
                    v.hideProgress()
                    t?.let { v.showDetail(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Requests download data through printCertificate and forwards any non-null result to
     * showDownloadInfo.
     */
    fun loadWalkDownloadInfo(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .printCertificate(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkDownloadInfoRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWalkDownloadInfoRsp?>(context) {
                // Worked cases: a null t hides progress and skips the view; a t with null
                // list_data hides progress, then calls showDownloadInfo; a t with list_data calls
                // showDownloadInfo and leaves any shown progress up.
                override fun onSuccess(t: AthleteWalkDownloadInfoRsp?) {
                    // With list_data the view hides progress once it has drawn the card.
                    if (t?.list_data == null) v.hideProgress()
                    t?.let { v.showDownloadInfo(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /* 查询各步骤的进度状态*/
    fun loadWalkProgress(map: MutableMap<String, String>, isPro: Boolean) {
        // Queries step progress through getUserInfo with BaseMsgObserver. Unlike the detail calls,
        // both failure and empty data also raise a dialog carrying the message.
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .getUserInfo(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWalkProgressInfoRsp>()) //预处理
            .subscribeWith(object : BaseMsgObserver<AthleteWalkProgressInfoRsp?>(context) {
                override fun onSuccess(t: AthleteWalkProgressInfoRsp?) {
                    v.hideProgress()
                    // The one-argument showProgress receives the step data. It is a different call
                    // from the no-argument showProgress that hideProgress pairs with.
                    t?.let { v.showProgress(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    // A null message becomes an empty string, so the dialog is still shown, only
                    // without text.
                    v.showDialogMessage(errorMsg ?: "")
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showDialogMessage(errorMsg ?: "")
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /*提交资料及图片*/
    fun uploadWalkInfo(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        // Builds a multipart/form-data body from text fields and image files and posts it through
        // regOneStepAction. The outcome goes to showSubmitResult on success or showError on
        // failure.
        if (isPro) v.showProgress()

        val multipartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        //多个参数
        for (urlParams in map) {
            multipartBodyBuilder.addFormDataPart(urlParams.key, urlParams.value)
        }

        //多个文件
        for (image in mapPic) {
            // A file whose conversion throws is logged and skipped, so the request is still sent
            // without that part rather than aborted.
            try {
                val requestBody: RequestBody = image.value.toImageRequestBody()
                // The file's own name becomes the part's filename; the map key only names the form
                // field.
                multipartBodyBuilder.addFormDataPart(image.key, image.value.name, requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // The body is fully built before the Observable exists, so every image is converted on the
        // calling thread, ahead of the scheduling transform.
        val disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .regOneStepAction(multipartBodyBuilder.build())
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWakInfoSubmitRsp>()) //预处理
            .subscribeWith(object : BaseMsgObserver<AthleteWakInfoSubmitRsp?>(context) {
                override fun onSuccess(t: AthleteWakInfoSubmitRsp?) {
                    v.hideProgress()
                    t?.let { v.showSubmitResult(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showError(errorMsg ?: "")
                }

                // Empty data only hides progress; no message reaches the view in this case.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /*填入资料页面 加载数据*/
    fun loadWalkInfoInput(map: MutableMap<String, String>, isPro: Boolean) {
        // Loads the first-step input page through regOneStep. A failure message goes to
        // showNotice, while empty data only hides progress.
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .regOneStep(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWakInfoInputRsp>()) //预处理
            .subscribeWith(object : BaseMsgObserver<AthleteWakInfoInputRsp?>(context) {
                override fun onSuccess(totalVodBean: AthleteWakInfoInputRsp?) {
                    v.hideProgress()
                    totalVodBean?.let { v.showInfoInput(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showNotice(errorMsg ?: "")
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /*提交资料及图片*/
    @SuppressLint("CheckResult")
    fun uploadWalkInfoWithRx(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        // The subscription is kept in mCompositeDisposable so it is cleared together with the
        // presenter.
        if (isPro) v.showProgress()

        // Assembles the form the same way as uploadWalkInfo but posts it to regThreeStepAction.
        // doOnSubscribe shows progress on subscription whatever isPro is, so with isPro true,
        // showProgress is called twice.
        val multipartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        //多个参数
        for (urlParams in map) {
            multipartBodyBuilder.addFormDataPart(urlParams.key, urlParams.value)
        }

        //多个文件
        for (image in mapPic) {
            try {
                val requestBody: RequestBody = image.value.toImageRequestBody()
                multipartBodyBuilder.addFormDataPart(image.key, image.value.name, requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // This request uses RetrofitFactory.getAltRetrofit() and skips RxUtils.transformResponse. It
        // therefore receives the raw BaseResult and checks the error code itself.
        val disposable = RetrofitFactory.getAltRetrofit().create(AthleteWalkApi::class.java)
            .regThreeStepAction(multipartBodyBuilder.build())
            .subscribeOn(Schedulers.io()) /*修改Rxjava调用线程*/
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe(io.reactivex.functions.Consumer<BaseResult<AthleteWakInfoSubmitRsp?>> {
                // With error 0, the data and message go to showSubmitFailure. Any other code, such
                // as 1, sends only the message to showHint, and a null result just hides progress.
                v.hideProgress()
                if (it != null) {
                    if (it.error == 0) {
                        v.showSubmitFailure(result = it.data, it.message ?: "")
                    } else v.showHint(it.message ?: "")
                }
            }, io.reactivex.functions.Consumer<Throwable> {
                // Errors raised by the stream arrive here as a Throwable; its message, or an empty
                // string when it has none, goes to showHint.
                v.hideProgress()
                v.showHint(it.message ?: "")
            }
            )
        mCompositeDisposable.add(disposable)

    }

    /*填入资料页面 加载数据*/
    fun loadWalkInfoInputAlt(map: MutableMap<String, String>, isPro: Boolean) {
        // Loads the third-step input page through regThreeStep with BaseObserver. Failures and
        // empty data only hide progress.
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .regThreeStep(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWakInfoInputRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWakInfoInputRsp?>(context) {
                override fun onSuccess(totalVodBean: AthleteWakInfoInputRsp?) {
                    v.hideProgress()
                    totalVodBean?.let { v.showInfoInput(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /*提交资料及图片*/
    fun submitWalkRecord(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        // Posts the second-step form through regTwoStepAction, with the same field and file
        // handling as uploadWalkInfo. Success goes to showSubmitSuccess and failure text to
        // showWarning.
        if (isPro) v.showProgress()

        val multipartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        //多个参数
        for (urlParams in map) {
            multipartBodyBuilder.addFormDataPart(urlParams.key, urlParams.value)
        }

        //多个文件
        for (image in mapPic) {
            try {
                val requestBody: RequestBody = image.value.toImageRequestBody()
                multipartBodyBuilder.addFormDataPart(image.key, image.value.name, requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .regTwoStepAction(multipartBodyBuilder.build())
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWakInfoSubmitRsp>()) //预处理
            .subscribeWith(object : BaseMsgObserver<AthleteWakInfoSubmitRsp?>(context) {
                override fun onSuccess(t: AthleteWakInfoSubmitRsp?) {
                    v.hideProgress()
                    t?.let { v.showSubmitSuccess(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showWarning(errorMsg ?: "")
                }

                override fun onEmptyData(errorMsg: String?) {
                    // As in the other submit calls, empty data only hides progress and sends
                    // nothing to the view.
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /*加载数据*/
    fun requestWalkInfoInput(map: MutableMap<String, String>, isPro: Boolean) {
        // Loads the second-step input page through regTwoStep and shows it with showInfoInput, the
        // same view method the other two input loaders use.
        if (isPro) v.showProgress()
        val disposable: Disposable = RetrofitServiceManager.getInstance()
            .create<AthleteWalkApi>(AthleteWalkApi::class.java)
            .regTwoStep(map)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.transformResponse<AthleteWakInfoInputRsp>()) //预处理
            .subscribeWith(object : BaseObserver<AthleteWakInfoInputRsp?>(context) {
                override fun onSuccess(totalVodBean: AthleteWakInfoInputRsp?) {
                    v.hideProgress()
                    totalVodBean?.let { v.showInfoInput(it) }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }
            })
        mCompositeDisposable.add(disposable)
    }

}
