/*
 * Fetches the user course list from getCourseList through RetrofitServiceManager, CourseService
 * and the RxUtils transformers, and reports each outcome to v.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseUserListRsp
import com.lornenex.module.course.view.CourseUserListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseListUserPresenter : BasePresenter<CourseUserListView>() {

    /**
     * isPro only decides whether progress is shown first; each callback hides it. A non-null
     * result goes to showUserList. Empty data calls hideUserLoading while failure calls
     * showUserLoading, so the two non-success paths leave opposite loading states.
     */
    fun loadUserCourseList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCourseList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUserListRsp?>(context) {
                    override fun onSuccess(t: CourseUserListRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showUserList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideUserLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showUserLoading()
                    }
                })
        )
    }
}
