/*
 * Fetches the children bound to a user and hands the result to a ChildrenBindListView. The request
 * map goes to ChildrenBindService.getChildrenList, through the scheduler and response
 * transformers, and ends in one of three observer callbacks, each of which hides the progress
 * indicator first.
 */
package com.lornenex.module.children_bind.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.children_bind.api.ChildrenBindService
import com.lornenex.module.children_bind.model.ChildrenBindListRsp
import com.lornenex.module.children_bind.view.ChildrenBindListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class ChildrenBindListPresenter : BasePresenter<ChildrenBindListView>() {
    /**
     * isPro only decides whether progress is shown. hideProgress still runs on every outcome, so a
     * call with isPro false also hides it.
     */
    fun loadChildrenBindList(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(ChildrenBindService::class.java)
                .getChildrenList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ChildrenBindListRsp>(context) {
                    // A null body is dropped: progress is hidden, but showBindList is not called.
                    override fun onSuccess(t: ChildrenBindListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showBindList(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoading()
                    }

                    // Unlike onEmptyData, this does not delegate to super before updating the
                    // view.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showEmptyList()
                    }

                })
        )
    }
}
