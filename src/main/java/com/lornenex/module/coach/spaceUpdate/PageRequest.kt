/*
 * Sends the student-list call when invoked: builds the Api service, requests url with params on
 * the shared schedulers and subscribes a PageObserver bound to listPresenter, which receives the
 * page data; returns the Disposable for tracking.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.disposables.Disposable

class PageRequest(
    private val url: String,
    private val params: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>, private val emptyData:(msg:String)-> Unit, private val listPresenter: CoachStudentListActivityPresenter
) : () -> Disposable {

    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create(Api::class.java)
            .url(url, params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                PageObserver(
                    basePresenter,
                    emptyData, basePresenter.context, listPresenter
                )
            )
    }

}
