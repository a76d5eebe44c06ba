/*
 * Defers the player-removal request until invoke. invoke builds the Api call from postUrl and map,
 * applies RxUtils.schedulersTransformer and subscribes a ClearQuiyuanPostObserver carrying the
 * presenter, its context and onEmpty.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class ClearQuiyuanPost(
    private val postUrl: String,
    private val map: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
) : () -> Disposable {

    /**
     * The caller gets the subscribed observer back as the Disposable.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(postUrl,map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                ClearQuiyuanPostObserver(
                    basePresenter,
                    onEmpty,
                    basePresenter.context
                )
            )
    }
}
