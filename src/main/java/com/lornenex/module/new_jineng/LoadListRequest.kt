/*
 * Builds the list request as a deferred call: invoking it creates the Api service, requests url
 * with map as parameters, applies the shared scheduler transformer and subscribes a
 * LoadListObserver that writes results into presenter. The returned Disposable lets the caller
 * cancel the request.
 */
package com.lornenex.module.new_jineng

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class LoadListRequest(
    private val url: String,
    private val map: MutableMap<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val emptyData: (String) -> Unit,
    private val presenter: NewTuWenActivityPresenter
) : () -> Disposable {
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance().create2(Api::class.java).url(url, map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                LoadListObserver(
                    basePresenter,
                    emptyData,
                    basePresenter.context,
                    presenter
                )
            )
    }
}
