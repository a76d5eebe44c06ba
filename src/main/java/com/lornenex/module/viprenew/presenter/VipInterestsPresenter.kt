/*
 * Fetches VIP interests with fetchApplyPay and sends the result both to an optional caller
 * callback and to the VipInterestsView. The view and mCompositeDisposable are reached through safe
 * calls, so a detached view or a missing disposable container turns those steps into no-ops
 * instead of crashing. Success, empty and failure each hide progress and then show interests, an
 * empty state or end the interests loading.
 */
package com.lornenex.module.viprenew.presenter

import android.annotation.SuppressLint
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.viprenew.api.VipRenewService
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.view.VipInterestsView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class VipInterestsPresenter : BasePresenter<VipInterestsView>() {
    /**
     * The result of subscribeWith is added to mCompositeDisposable, so this request is
     * tracked there.
     */
    @SuppressLint("CheckResult")
    fun fetchVipInterests(map: Map<String, String>, isPro: Boolean, suc: (VipInsterestsRsp) -> Unit = {}) {
        // With isPro false the request runs without the global progress indicator.
        if (isPro) {
            v?.showProgress()
        }
        // If mCompositeDisposable is null, Kotlin skips evaluating the argument, so no request is
        // built or sent.
        mCompositeDisposable?.add(RetrofitServiceManager.getInstance().create(VipRenewService::class.java)
            .fetchApplyPay(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).subscribeWith(object : BaseObserver<VipInsterestsRsp>(context){
                override fun onSuccess(t: VipInsterestsRsp?) {
                    v?.hideProgress()
                    t?.run {
                        // suc runs before the view update, so the caller sees the response first;
                        // its default does nothing.
                        suc(t)
                        v?.showInterests(t)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v?.hideProgress()
                    v?.showInterestsEmpty()
                }

                // Failure ends the interests loading rather than showing the empty state used for
                // empty data.
                override fun onFailure(errorMsg: String?) {
                    v?.hideProgress()
                    v?.hideInterestsLoading()
                }

            }))
    }


}
