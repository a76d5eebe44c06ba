/*
 * Loads the learning record list for its view. loadLearningRecord may show progress, calls
 * getLearningRecordList with the given map and adds the subscription to mCompositeDisposable. A
 * non-null success body goes to showLearningRecord. Empty and failed responses both hide progress
 * and call onRecordLoadStart.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.module.higher_education_course.model.LearningRecordRsp
import com.lornenex.module.higher_education_course.view.LearningRecordCourselView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class LearningRecordCourselPresenter : BasePresenter<LearningRecordCourselView>() {

    fun loadLearningRecord(isPro: Boolean, map: Map<String, String>) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(HigherEducationCourseApi::class.java)
                .getLearningRecordList(
                    map
                ).compose(RxUtils.schedulersTransformer()).compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<LearningRecordRsp>(context) {
                    override fun onSuccess(t: LearningRecordRsp?) {
                        v.hideProgress()
                        t?.let { v.showLearningRecord(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // super.onEmptyData runs before the view calls, so BaseObserver's default
                        // empty handling comes first; onFailure below skips the superclass
                        // entirely.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecordLoadStart()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecordLoadStart()
                    }
                })

        )
    }
}
