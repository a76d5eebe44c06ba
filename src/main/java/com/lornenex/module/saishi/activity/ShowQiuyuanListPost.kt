/*
 * Defers the player-list request until invoke, then sends map to postUrl and subscribes a
 * ShowQiuyuanListPostObserver. owner and data are not sent; they are passed through so the reply
 * can open the list for that same entry on owner's view.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.Disposable

class ShowQiuyuanListPost(
    private val postUrl: String,
    private val map: Map<String, String>,
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
    private val owner : SaishiJIfenbanActivityPresenter,
    private val data: SaishiDetailRsp.KdxxData.TagData,
) : () -> Disposable {

    /**
     * subscribeWith returns the observer, which is the Disposable handed back.
     */
    override fun invoke(): Disposable {
        return RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(postUrl,map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(
                ShowQiuyuanListPostObserver(
                    basePresenter,
                    onEmpty,
                    basePresenter.context,
                    owner,
                    data
                )
            )
    }
}
