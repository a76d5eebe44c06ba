/*
 * Serves a VipRenewListView with two independent requests: one loads the renewal list and one
 * submits a renewal payment. Both send the map through VipRenewService, apply the shared scheduler
 * and response-unwrapping transformers, and add their subscription to mCompositeDisposable. Each
 * shows progress only when isPro is true, and every callback hides it again. A non-null success
 * goes to showRenewList or showRenewPayResult, and a null body shows nothing.
 */
package com.lornenex.module.viprenew.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.viprenew.api.VipRenewService
import com.lornenex.module.viprenew.model.VipRenewListRsp
import com.lornenex.module.viprenew.model.VipRenewPayRsp
import com.lornenex.module.viprenew.view.VipRenewListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class VipRenewListPresenter : BasePresenter<VipRenewListView>() {
    fun fetchVipRenewList(map: Map<String, String>, isPro: Boolean) {
        // With isPro false the list loads without the global progress indicator.
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(VipRenewService::class.java)
            .fetchRenewList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).subscribeWith(object : BaseObserver<VipRenewListRsp>(context){
                override fun onSuccess(t: VipRenewListRsp?) {
                    v.hideProgress()
                    t?.run {
                        v.showRenewList(t)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    // Empty data and failure handle the list the same way, ending its loading
                    // without showing an empty state.
                    v.hideRenewListLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideRenewListLoading()
                }

            })
        )
    }

    /**
     * Submits the renewal payment and reports its result on the same view as the list.
     */
    fun fetchVipRenewPay(map: Map<String, String>, isPro: Boolean){
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(VipRenewService::class.java)
            .submitRenewPay(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).subscribeWith(object : BaseObserver<VipRenewPayRsp>(context){
                override fun onSuccess(t: VipRenewPayRsp?) {
                    v.hideProgress()
                    t?.run {
                        v.showRenewPayResult(t)
                    }
                }

                // Here an empty payment response shows the renew list empty state, unlike the list
                // request's empty handling.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRenewListEmpty()
                }

                // A failed payment submission also shows the renew list empty state.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRenewListEmpty()
                }

            })
        )
    }

}
