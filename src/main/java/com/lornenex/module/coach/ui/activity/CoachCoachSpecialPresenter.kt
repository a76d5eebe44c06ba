/*
 * Fetches coach course lists, course search results, skill items and classifications, and hands
 * each non-null response to v. Most requests build CoachApi through RetrofitServiceManager, apply
 * the scheduler and response transformers, and add the subscription to mCompositeDisposable;
 * searchCourses uses post with getCoachApi instead. The only shared state is source, so setSource
 * must run before loadSkills for that value to be sent.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachClassificationRsp
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.SkillItemRsp
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CoachCoachSpecialPresenter : BaseLifePresenter<CoachSpecialView>() {

    // Optional "source" parameter sent with the skill list request
    private var source: String? = null

    fun loadCourseList(map: Map<String, String>, isPro: Boolean) {
        // isPro only decides whether progress is shown; hideProgress still runs on success and
        // failure, even when showProgress was never called.
        if (isPro)
            v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .listCoachCourses(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CoachCourseListIndexRsp>(context) {
                    override fun onSuccess(t: CoachCourseListIndexRsp?) {
                        v.hideProgress()
                        // A null body hides progress but shows nothing, and showEmpty is not
                        // called; only onFailure reaches showEmpty.
                        t?.let {
                            v.showCourseListIndex(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showEmpty()
                    }

                })
        )
    }

    fun searchCourses(keyword: String, page: Int) {
        // A null result returns early, so v is left unchanged for that page.
        post(getCoachApi().searchCoachCourses(keyword, page), { it: CoachCourseListIndexRsp? ->
            if (it == null) return@post
            v.showCourseData(it.course_data)
        })
    }

    fun loadSkills() {
        val map = LinkedHashMap<String, String>()
        // When source is null the map stays empty and the request carries no source entry.
        source?.let {
            map["source"] = it
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .getSkillItems(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SkillItemRsp>(context) {
                    override fun onSuccess(t: SkillItemRsp?) {
                        t?.let {
                            v.showSkillItem(it)
                        }
                    }

                    // Failures are ignored here; loadSkills shows no progress, so there is nothing
                    // to hide.
                    override fun onFailure(errorMsg: String?) {
                    }

                })
        )
    }

    /**
     * The value is read only when loadSkills next runs, not sent on its own.
     */
    fun setSource(source: String?) {
        this.source = source
    }

    fun loadClassifications(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .getZktyIndex(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CoachClassificationRsp>(context) {
                    override fun onSuccess(t: CoachClassificationRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showClassification(it)
                        }
                    }

                    // Unlike loadCourseList, a failure here only hides progress and does not call
                    // showEmpty.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )
    }
}
