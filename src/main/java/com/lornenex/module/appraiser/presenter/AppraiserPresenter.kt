/*
 * Loads the appraiser list and submits orders through AppraiserService, each as an Rx chain that
 * applies the RxUtils scheduler and response transformers, is added to mCompositeDisposable and
 * reports through a BaseObserver. Both methods show progress on v only when isPro is true. List
 * rows go to showAppraiserList and order results go to showPayResult.
 */
package com.lornenex.module.appraiser.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.appraiser.api.AppraiserService
import com.lornenex.module.appraiser.model.AppraiserListRsp
import com.lornenex.module.appraiser.model.ApprsiserPayRsp
import com.lornenex.module.appraiser.view.AppraiserView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class AppraiserPresenter : BasePresenter<AppraiserView>() {

    /**
     * isPro only decides whether progress is shown, while every callback calls hideProgress, so a
     * call with isPro false still hides any progress already on screen.
     */
    fun loadList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(
            AppraiserService::class.java
        ).fetchAnnualList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<AppraiserListRsp>(context) {
                override fun onSuccess(t: AppraiserListRsp?) {
                    v.hideProgress()
                    // A null body only hides progress and skips hideLoading, because
                    // showAppraiserList is what ends the refresh layout's loading state on
                    // success.
                    t?.let {
                        v.showAppraiserList(t)
                    }
                }

                // Empty and failed list loads call hideLoading so that a pull-to-refresh or
                // load-more in progress can end although no rows arrive.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hideLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideLoading()
                }
            }))
    }

    /**
     * 订单提交
     */
    fun submitOrder(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(AppraiserService::class.java).submitAnnualOrder(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<ApprsiserPayRsp>(context) {
                override fun onSuccess(t: ApprsiserPayRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showPayResult(t)
                    }
                }

                // Unlike loadList, empty and failed submissions call showEmptyView instead of
                // hideLoading.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showEmptyView()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showEmptyView()
                }
            }))
    }
}
