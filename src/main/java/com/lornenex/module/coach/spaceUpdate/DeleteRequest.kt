/*
 * Sends the delete call when invoked: builds the Api service, requests url with params on the
 * shared schedulers and subscribes a DeleteObserver whose emptyData is the presenter's completion
 * lambda; the Disposable is returned for tracking.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.disposables.Disposable

class DeleteRequest(
    private val url: String,
    private val params: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>, private val emptyData:(msg:String)->Unit
) : () -> Disposable {

    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create(Api::class.java)
            .url(url, params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(DeleteObserver(basePresenter,emptyData, basePresenter.context))
    }

}
