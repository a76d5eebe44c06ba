/*
 * Fetches home screen data: loadData shows progress, posts a request with the user id when logged
 * in, keeps the response's share data and passes the response to the view.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut

class ZGXHomeActivityPresenter : BaseLifePresenter<ZGXHomeActivityView>() {

    /**
     * Stays null until a non-null response arrives; a null response leaves the previous value in
     * place.
     */
    var shareBean: ShareBean? = null

    fun loadData() {
        v?.showProgress()
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        "index.php?m=api&c=GolfBall&a=golf_index".post<NewHomeBean>({ it.putAll(map) }) { data ->
            if (data == null) {
                v?.hideProgress()
                return@post
            }
            this@ZGXHomeActivityPresenter.shareBean = data.share_data
            v.showHome(data)
            v?.hideProgress()
        }
    }
}
