/*
 * Fetches coach dynamic info and the hot-focus index through CoachApi and pushes the results to
 * HotFocusView. Each method may show progress, builds a Retrofit call, applies the scheduler and
 * response-unwrapping transformers, and adds the subscription to mCompositeDisposable. Every
 * callback hides progress. The dynamic-info request also shows the empty view on empty or failed
 * responses, while the index request only hides progress on failure.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.HotFocusIndexRsp
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class HotFocusPresenter : BasePresenter<HotFocusView>() {

    /**
     * The map is forwarded to listCoachDynamicInfo as given.
     */
    fun loadCoachDynamicInfo(map:Map<String,String>, isPro: Boolean) {
        // isPro only decides whether progress is shown; the callbacks call hideProgress either
        // way.
        if (isPro) v.showProgress()

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .listCoachDynamicInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(
                    object : BaseObserver<CoachDynamicInfoRsp>(context) {

                        override fun onSuccess(t: CoachDynamicInfoRsp?) {
                            v.hideProgress()
                            // A null body hides progress but updates nothing else.
                            t?.let { v.showDynamicInfo(it) }
                        }

                        override fun onEmptyData(errorMsg: String?) {
                            // The base handling runs first, then the view is switched to its empty
                            // state.
                            super.onEmptyData(errorMsg)
                            v.hideProgress()
                            v.showEmptyView()
                        }

                        override fun onFailure(errorMsg: String?) {
                            v.hideProgress()
                            v.showEmptyView()
                        }
                    })
        )

    }

    fun loadHotFocusIndex(uid: String, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .getHotFocusIndex(uid)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<HotFocusIndexRsp>(context) {
                    override fun onSuccess(t: HotFocusIndexRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showHotFocusIndex(it)
                        }
                    }

                    // Unlike the dynamic-info failure, no empty view is shown, so the view keeps
                    // what it showed before.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

}
