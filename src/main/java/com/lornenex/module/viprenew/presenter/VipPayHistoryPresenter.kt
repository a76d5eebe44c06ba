/*
 * Loads the VIP payment history with fetchVipRecordList and shows it on a VipPayHistoryView. The
 * shared scheduler and response-unwrapping transformers run before the BaseObserver callbacks, and
 * the subscription joins mCompositeDisposable. Progress is shown only when isPro is true, yet
 * every callback hides it.
 */
package com.lornenex.module.viprenew.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.viprenew.api.VipRenewService
import com.lornenex.module.viprenew.model.VipPayHistoryRsp
import com.lornenex.module.viprenew.view.VipPayHistoryView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class VipPayHistoryPresenter : BasePresenter<VipPayHistoryView>() {
    fun fetchPayHistory(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(VipRenewService::class.java)
            .fetchVipRecordList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).subscribeWith(object : BaseObserver<VipPayHistoryRsp>(context){
                override fun onSuccess(t: VipPayHistoryRsp?) {
                    v.hideProgress()
                    t?.run {
                        v.showPayHistory(t)
                    }
                }

                // Empty data only ends the history loading and does not show the empty state.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hidePayHistoryLoading()
                }

                // A failed request is shown as the empty history state.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showPayHistoryEmpty()
                }

            })
            )
    }


}
