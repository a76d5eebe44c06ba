/*
 * Builds and starts the home request when invoked. It creates the Api service, calls url with the
 * path and parameters, and applies RxUtils's scheduler transformer. It then subscribes a
 * LoadDataObserver and returns that observer as the Disposable, so the caller can dispose it.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class LoadDataRequest(
    private val url: String,
    private val map: Map<String, String>,
    private val presenter: BaseLifePresenter<*>,
    private val emptyData: (String?) -> Unit,
    private val zbxPresenter: ZBXHomeActivityPresenter,
)  : Function0<Disposable> {
    override fun invoke() =
        RetrofitServiceManager.getInstance().create2(
            Api::class.java
        )
            .url(url, map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                LoadDataObserver(
                    presenter,
                    emptyData,
                    presenter.context,
                    zbxPresenter
                )
            )
}
