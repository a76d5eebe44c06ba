/*
 * Loads the course purchase history from getBuyRecordList via CourseService and the RxUtils
 * transformers, keeping the subscription in mCompositeDisposable.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CoursePurHistoryRsp
import com.lornenex.module.course.view.PurHisView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CoursePurHisPresenter : BasePresenter<PurHisView>() {

    /**
     * isPro gates only the first showProgress; hideProgress runs on every outcome. A non-null
     * CoursePurHistoryRsp goes to showPurHistory. Empty data calls showPurHisLoading and failure
     * calls hidePurHisLoading, so the two leave different loading states.
     */
    fun loadPurchaseHistory(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getBuyRecordList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CoursePurHistoryRsp?>(context) {
                    override fun onSuccess(t: CoursePurHistoryRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showPurHistory(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showPurHisLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hidePurHisLoading()
                    }
                })
        )
    }
}
