/*
 * Sends four network requests for grading-test screens and passes each outcome to a callback on
 * the attached view v. Every method follows the same path: it may show progress, builds the
 * service from RetrofitServiceManager, applies the two RxUtils transformers, and subscribes with a
 * BaseObserver. In that observer, the success, empty and failure handlers each hide progress
 * before notifying the view. Each subscription is added to mCompositeDisposable, which all four
 * requests share, and the map argument is passed unchanged as the request parameters.
 */
package com.lornenex.module.grading_test.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.grading_test.api.GradingTestService
import com.lornenex.module.grading_test.model.GradingTestGradeRsp
import com.lornenex.module.grading_test.model.GradingTestInfoDetailPicDialogRsp
import com.lornenex.module.grading_test.model.GradingTestInfoListRsp
import com.lornenex.module.grading_test.view.GradingTestInfoListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class GradingTestInfoListPresenter : BasePresenter<GradingTestInfoListView>() {

    /**
     * Loads the rank-score list. isPro only decides whether a progress indicator appears, because
     * hideProgress runs on every outcome whether or not it was shown.
     */
    fun loadInfoList(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(GradingTestService::class.java)
                .getRankScoreList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<GradingTestInfoListRsp?>(context) {
                    // A null body is ignored once progress is hidden, so in that case the view
                    // receives neither onListLoaded nor onLoadFinished.
                    override fun onSuccess(t: GradingTestInfoListRsp?) {
                        v.hideProgress()
                        t?.let { v.onListLoaded(it) }
                    }

                    // Empty data ends loading through onLoadFinished rather than onEmptyState,
                    // unlike loadGrade and loadDetailPicDialog.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onLoadFinished()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoadError()
                    }

                })
        )
    }

    /**
     * Loads the score list for grade details, sending empty responses to onEmptyState and failed
     * ones to onNetworkError.
     */
    fun loadGrade(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(GradingTestService::class.java)
                .getScoreList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<GradingTestGradeRsp?>(context) {
                    override fun onSuccess(t: GradingTestGradeRsp?) {
                        v.hideProgress()
                        t?.let { v.showGradeDetail(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEmptyState()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onNetworkError()
                    }

                })
        )
    }

    /**
     * Fetches the data for the detail picture dialog through getExamInfo2, handling each outcome
     * the same way as loadGrade.
     */
    fun loadDetailPicDialog(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(GradingTestService::class.java)
                .getExamInfo2(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<GradingTestInfoDetailPicDialogRsp?>(context) {
                    override fun onSuccess(t: GradingTestInfoDetailPicDialogRsp?) {
                        v.hideProgress()
                        t?.let { v.showDetailPic(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEmptyState()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onNetworkError()
                    }

                })
        )
    }

    /**
     * Submits through getCepengInfo. The body is typed Any? because its content is never read,
     * only whether it is null.
     */
    fun submitGradingTest(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(GradingTestService::class.java)
                .getCepengInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    // A non-null body and an empty response both end in onRequestRefresh, so the
                    // view reloads either way.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onRequestRefresh()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRequestRefresh()
                    }

                    // Failure only hides progress, so the view gets no error callback and is not
                    // refreshed.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }
}
