/*
 * Loads pay orders for a PayOrderView through the VipRenewService fetchPayOrderForm call. The
 * response passes through the shared scheduler and response-unwrapping transformers before a
 * BaseObserver routes it to success, empty or failure. Progress is shown only when isPro is true,
 * but every callback hides it, so each outcome leaves progress hidden.
 */
package com.lornenex.module.viprenew.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.viprenew.api.VipRenewService
import com.lornenex.module.viprenew.model.PayOrderListRsp
import com.lornenex.module.viprenew.view.PayOrderView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class PayOrderPresenter : BasePresenter<PayOrderView>() {
    fun fetchPayOrders(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Adding the subscription to mCompositeDisposable lets the presenter dispose it together
        // with its other requests.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(VipRenewService::class.java)
            .fetchPayOrderForm(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).subscribeWith(object : BaseObserver<PayOrderListRsp>(context){
                override fun onSuccess(t: PayOrderListRsp?) {
                    v.hideProgress()
                    // A null body updates nothing beyond hiding progress.
                    t?.run {
                        v.showPayOrders(t)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                // Unlike onEmptyData, this override does not call the BaseObserver handler, so
                // only progress is hidden.
                override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                }

            })
        )
    }



}
