/*
 * Sends the list request when invoked and subscribes a ChangeListPostObserver, handing it the
 * presenter, onEmpty, the presenter's context and owner. owner is the presenter whose saishiinfo
 * and view receive the parsed page.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class ChangeListPost(
    private val postUrl: String,
    private val map: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
    val owner : SaishiJIfenbanActivityPresenter,
) : () -> Disposable {


    /**
     * The returned Disposable is the subscribed observer itself, because subscribeWith hands back
     * its argument.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(postUrl,map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                ChangeListPostObserver(
                    basePresenter,
                    onEmpty,
                    basePresenter.context,
                    owner
                )
            )
    }
}
