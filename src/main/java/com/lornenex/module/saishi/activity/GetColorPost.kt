/*
 * Carries the colour-list request plus sourseid and teamId. Those two are not put in the map; they
 * pass unchanged to GetColorPostObserver, so the opened colour list stays tied to the side and
 * team it was requested for.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class GetColorPost(
    private val postUrl: String,
    private val map: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
    private val owner : SaishiJIfenbanActivityPresenter,
    private val sourseid : Int,
    private val teamId : String
) : () -> Disposable {

    /**
     * The request is sent only when invoke runs. The map goes to url, and the subscribed observer
     * is returned as the Disposable.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(postUrl,map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                GetColorPostObserver(
                    basePresenter,
                    onEmpty,
                    basePresenter.context,
                    owner,
                    sourseid,
                    teamId
                )
            )
    }
}
