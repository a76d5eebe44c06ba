/*
 * Sends the follow-action call: invoke builds the Api service, requests the given url with params,
 * applies the shared scheduler transformer and subscribes a CoachGzActionObserver, returning its
 * Disposable so the presenter can track it.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.disposables.Disposable

class CoachGzActionRequest(
    private val url: String,
    private val params: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val emptyData: (msg:String)->Unit,
    private val listPresenter: CoachStudentListActivityPresenter,
    private val lin: (status:String)->Unit
) : () -> Disposable {

    /**
     * Nothing is sent when the object is built; the request starts each time invoke runs, so two
     * invocations issue two calls.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance().create(Api::class.java)
            .url(url, params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                CoachGzActionObserver(
                    basePresenter,
                    emptyData,
                    basePresenter.context,
                    listPresenter,
                    lin
                )
            )
    }

}
