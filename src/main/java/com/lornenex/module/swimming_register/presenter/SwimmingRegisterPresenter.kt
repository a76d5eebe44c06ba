/*
 * Sends the registration requests through SwimmingRegisterMainApi and hands the parsed results to
 * the attached SwimmingRegisterView. Every method follows the same path: it may show progress,
 * builds the API from RetrofitServiceManager, passes the caller's map straight to the endpoint,
 * applies the scheduler and response transformers, and subscribes an observer that hides progress
 * before it reports to the view. Each subscription is added to mCompositeDisposable, so disposing
 * that composite cancels any request still running. The methods differ in endpoint, observer base
 * class, and whether empty or failed responses reach the view at all.
 */
package com.lornenex.module.swimming_register.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.swimming_register.api.SwimmingRegisterMainApi
import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp
import com.lornenex.module.swimming_register.model.LanQiuRsp
import com.lornenex.module.swimming_register.model.SubmitDataRsp
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.module.swimming_register.view.SwimmingRegisterView
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.http.BaseMessageObserver
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class SwimmingRegisterPresenter : BasePresenter<SwimmingRegisterView>() {

    /**
     * Fetches item info. isPro only decides whether progress is shown, but both callbacks call
     * hideProgress either way.
     */
    fun loadLanQiu(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getItemInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<LanQiuRsp?>(context) {
                    override fun onSuccess(t: LanQiuRsp?) {
                        v.hideProgress()
                        // A null payload still counts as success, yet it produces no view
                        // callback, so the view only sees progress disappear.
                        t?.let {
                            v.onLanQiuSuccess(it)
                        }
                    }

                    // Errors are not forwarded here, so the view gets no failure callback for this
                    // request.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }


    /**
     * Same flow as loadLanQiu against getBaomingInfo2, delivering to onBaoMingInfoSuccess.
     * Failures are likewise dropped after progress is hidden.
     */
    fun loadBaoMingInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
            mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getBaomingInfo2(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<BaoMingInfoRsp?>(context) {
                    override fun onSuccess(data: BaoMingInfoRsp?) {
                        v.hideProgress()
                        data?.let {
                            v.onBaoMingInfoSuccess(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }


    /**
     * Unlike the methods above, this one sends both empty data and failure to
     * onSwimmRegDetailFail. The view therefore hears about every outcome except a null success
     * payload.
     */
    fun loadSwimmRegDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getBaomingDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SwimmRegDetailRsp?>(context) {
                    override fun onSuccess(data: SwimmRegDetailRsp?) {
                        v.hideProgress()
                        data?.let {
                            v.onSwimmRegDetailSuccess(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // The base class's empty-data handling runs first. Then progress is hidden
                        // and the same failure callback that onFailure uses is fired.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSwimmRegDetailFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSwimmRegDetailFail()
                    }
                })
        )
    }

    /**
     * Uses BaseMessageObserver and passes the error text on, so the view receives the message, or
     * an empty string when it is null.
     */
    fun verifyBaoMing(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .verifyBaoming(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMessageObserver<SwimmRegDialogRsp?>(context) {
                    override fun onSuccess(t: SwimmRegDialogRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onBaoMingVerifySuccess(it)
                        }
                    }

                    // super is not called here, so the base class's own empty-data handling is
                    // replaced entirely by the failure callback.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onBaoMingVerifyFail(errorMsg ?: "")
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onBaoMingVerifyFail(errorMsg ?: "")
                    }
                })
        )
    }

    /**
     * Loads subject data typed as ExamineeRegistrationBean.Data from the signup package. Failures
     * only hide progress.
     */
    fun loadProjectData(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getSubjectInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ExamineeRegistrationBean.Data?>(context) {
                    override fun onSuccess(t: ExamineeRegistrationBean.Data?) {
                        v.hideProgress()
                        t?.let {
                            v.onProjectDataSuccess(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                    }
                })
        )
    }

    /**
     * There is no onEmptyData override here, so empty responses are left to BaseMessageObserver's
     * own handling. Only onSuccess and onFailure reach the view.
     */
    fun requestApplyUserInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getApplyUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMessageObserver<ApplyUserInfoRsp?>(context) {
                    override fun onSuccess(t: ApplyUserInfoRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onApplyUserInfoSuccess(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onApplyUserInfoFail(errorMsg ?: "")
                    }
                })
        )
    }

    /**
     * Submits the form map. On failure the view gets the error text through onSubmitDataFail, or
     * an empty string when the message is null.
     */
    fun submitData(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .submitBaomingAction(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMessageObserver<SubmitDataRsp?>(context) {
                    override fun onSuccess(t: SubmitDataRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onSubmitDataSuccess(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSubmitDataFail(errorMsg ?: "")
                    }
                })
        )
    }


    /**
     * This calls getBaomingInfo, not getApplyUserInfo, but delivers to the same
     * onApplyUserInfoSuccess, so the view cannot tell which request answered. Failures only hide
     * progress.
     */
    fun requestApplyUserInfoSilently(map: Map<String, String>, isPro: Boolean) {
        // A spinner still appears when isPro is true. Unlike requestApplyUserInfo, this method
        // uses plain BaseObserver rather than BaseMessageObserver.
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(SwimmingRegisterMainApi::class.java)
                .getBaomingInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ApplyUserInfoRsp?>(context) {
                    override fun onSuccess(t: ApplyUserInfoRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onApplyUserInfoSuccess(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }
}
