/*
 * Fetches the two examiner lists over Retrofit and hands each outcome to the attached
 * ExaminerView. Each method can show progress first. It then builds an ExaminerApi service and
 * runs the call through the shared scheduler and response transformers. A BaseObserver receives
 * the result, and its callbacks hide progress before reporting to the view. Each subscription goes
 * into the presenter's composite disposable, and the caller's query map is passed to the API as
 * given.
 */
package com.alranex.examiner.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.alranex.examiner.api.ExaminerApi
import com.alranex.examiner.model.ExaminerCheckListRsp
import com.alranex.examiner.model.ExaminerListRsp
import com.alranex.examiner.view.ExaminerView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class ExaminerPresenter : BasePresenter<ExaminerView>() {
    /**
     * The show flag only decides whether progress is shown at the start. hideProgress still runs
     * on every outcome, so a quiet pull-to-refresh also ends by hiding progress.
     */
    fun getExaminerCheckList(show: Boolean, map: MutableMap<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(ExaminerApi::class.java)
                .getExaminerCheckList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse()).subscribeWith(object :
                    BaseObserver<ExaminerCheckListRsp>(context) {
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onExaminerCheckListFail()
                    }

                    // An empty-data response is reported to the view exactly like a failure, so
                    // screens cannot tell the two apart.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onExaminerCheckListFail()
                    }

                    // A null body hides progress but calls no view method, so the screen's refresh
                    // indicators are left as they were.
                    override fun onSuccess(t: ExaminerCheckListRsp?) {
                        v.hideProgress()
                        t?.let { v.onExaminerCheckListSuccess(it) }
                    }
                })
        )
    }

    fun getExaminerList(show: Boolean, map: MutableMap<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(ExaminerApi::class.java)
                .getExaminerList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse()).subscribeWith(object :
                    BaseObserver<ExaminerListRsp>(context) {
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onExaminerListFail()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onExaminerListFail()
                    }

                    override fun onSuccess(t: ExaminerListRsp?) {
                        v.hideProgress()
                        t?.let { v.onExaminerListSuccess(it) }
                    }
                })
        )
    }
}
