/*
 * Sends registration-service requests through RegistrationServiceApi and passes each non-null
 * result to a matching show method on v. Every request method follows the same path. It calls
 * v.showProgress when isPro is true, creates the API from RetrofitServiceManager, applies RxUtils'
 * scheduler transformer and then its response transformer, and subscribes with a BaseObserver
 * whose callbacks call v.hideProgress. The returned disposable is added to mCompositeDisposable,
 * which all six methods share. The methods differ in endpoint, result type, which
 * RetrofitServiceManager instance is used, and the extra loading calls made on empty or failed
 * responses.
 */
package com.lornenex.module.registration_service.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.registration_service.api.RegistrationServiceApi
import com.lornenex.module.registration_service.model.GradeEvaluationRsp
import com.lornenex.module.registration_service.model.GradeSearchDataRsp
import com.lornenex.module.registration_service.model.MatchDetailRsp
import com.lornenex.module.registration_service.model.MatchRsp
import com.lornenex.module.registration_service.model.ProvinceRsp
import com.lornenex.module.registration_service.model.RegisServiceShareRsp
import com.lornenex.module.registration_service.view.RegistrationServiceView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class RegistrationServicePresenter : BasePresenter<RegistrationServiceView>() {

    /**
     *提供 成绩点评
     */
    fun getGradeEvaluation(map: Map<String, String>, isPro: Boolean) {
        // hideProgress runs in every callback whatever isPro is, so with isPro false it is still
        // called for a progress display this request never showed.
        if (isPro) {
            v.showProgress()
        }
        // create is called on each request rather than being kept in a field. The disposable joins
        // mCompositeDisposable next to those of the other methods.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(RegistrationServiceApi::class.java)
            .getRegistrationList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<GradeEvaluationRsp>())
            .subscribeWith(object : BaseObserver<GradeEvaluationRsp>(context) {
                // A null result only hides progress, and showGradeEvaluation is skipped.
                override fun onSuccess(res: GradeEvaluationRsp?) {
                    v.hideProgress()
                    if (res != null) {
                        v.showGradeEvaluation(res)
                    }
                }

                // super.onEmptyData runs first, then both progress and loading are hidden.
                // onFailure does the same hiding without calling super.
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
     * Follows the same flow against getGradeSearchData, but empty and failed responses only hide
     * progress and never call hideLoading.
     */
    fun searchGrades(map: Map<String, String>,isPro: Boolean){
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(RegistrationServiceApi::class.java)
            .getGradeSearchData(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<GradeSearchDataRsp>())
            .subscribeWith(object : BaseObserver<GradeSearchDataRsp?>(context){
                override fun onSuccess(t: GradeSearchDataRsp?) {
                    v.hideProgress()
                    // let skips showGradeSearchData when the parsed result is null.
                    t?.let { v.showGradeSearchData(it) }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

            }))
    }

    /**
     * 获取比赛列表
     */
    fun getMatches(map: Map<String, String>, isPro: Boolean){
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(RegistrationServiceApi::class.java)
            .getMatchList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<MatchRsp>())
            .subscribeWith(object : BaseObserver<MatchRsp>(context) {
                // Progress is hidden before the list is shown, so it is hidden even when t is
                // null.
                override fun onSuccess(t: MatchRsp?) {
                    v.hideProgress()
                    t?.let { v.showMatch(it) }
                }

                // Unlike the other methods, an empty or failed match list ends with v.showLoading
                // rather than hideLoading, after progress is hidden.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showLoading()
                }
            }))
    }

    /**
     * 获取比赛详细
     */
    fun getMatchDetail(map: Map<String, String>, isPro: Boolean){
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(RegistrationServiceApi::class.java)
            .getMatchDetail(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<MatchDetailRsp>())
            .subscribeWith(object : BaseObserver<MatchDetailRsp?>(context){
                // Shows the match detail only for a non-null result, and hides progress in every
                // case.
                override fun onSuccess(t: MatchDetailRsp?) {
                    v.hideProgress()
                    t?.let { v.showMatchDetail(it) }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()

                }

            }))
    }

    /**
     * 获取取报名区域(二级区域)——province
     */
    fun getProvinces(map: Map<String, String>, isPro: Boolean){
        if (isPro) {
            v.showProgress()
        }
        // Only this request goes through RetrofitServiceManager.getMeInstance instead of
        // getInstance. The endpoint call uses the name getProvence as the interface declares it.
        mCompositeDisposable.add(RetrofitServiceManager.getMeInstance()
            .create(RegistrationServiceApi::class.java)
            .getProvence(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<ProvinceRsp>())
            .subscribeWith(object : BaseObserver<ProvinceRsp?>(context){
                override fun onSuccess(t: ProvinceRsp?) {
                    v.hideProgress()
                    t?.let { v.showProvinceList(it) }
                }

                // An empty province list calls super and hides progress, but nothing reaches
                // showProvinceList.
                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }

    /**
     * 报名分享
     */
    fun getRegisServiceShare(map: Map<String, String>,isPro: Boolean){
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(RegistrationServiceApi::class.java)
            .shareRegistrationArea(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse<RegisServiceShareRsp>())
            .subscribeWith(object : BaseObserver<RegisServiceShareRsp?>(context){
                // A non-null share result goes to v.showShareInfo. Empty and failed responses both
                // stop at hideProgress.
                override fun onSuccess(t: RegisServiceShareRsp?) {
                    v.hideProgress()
                    t?.let { v.showShareInfo(it) }
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }
}
