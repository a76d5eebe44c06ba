/*
 * Fetches training classes one page per call: each call posts the page number, plus the uid when
 * logged in, to scpx_list. It then stores the response's title and share data and passes its class
 * list to the view.
 */
package com.lornenex.module.yijiax

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.yijiax.bean.YijiaXHomeRsp
import com.lornenex.sporteducation.isLoggedOut

class YiJiaXShiCaoListPresenter : BaseLifePresenter<YiJiaXShiCaoListView>() {
    var page = 0
    var shareData: ShareBean? = null
    var title: String = ""

    fun loadPeiXunData() {
        // Advanced before sending, so the first call requests page 1.
        page++
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        "index.php?m=api&c=Tyzydj&a=scpx_list".post<YijiaXHomeRsp>({ it.putAll(map) }) { rsp ->
            rsp ?: return@post
            title = rsp.title ?: ""
            shareData = rsp.share_data
            v.showTrainingClasses(rsp.training_class_data)
        }
    }
}
