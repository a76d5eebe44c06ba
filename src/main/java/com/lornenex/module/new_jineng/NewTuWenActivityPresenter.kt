/*
 * Holds the paged list state for the screen and starts each page load. loadList sets the page
 * number, builds the query from uid, page and bobao_name, and hands a LoadListRequest to
 * addDisposable, whose observer later writes title, share, adTopList and listData back here as
 * Compose state.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.HomeTagBoBaoBean
import com.lornenex.sporteducation.isLoggedOut

class NewTuWenActivityPresenter : BaseLifePresenter<NewTuWenActivityView>() {
    /**
     * Starts at 0, so a first loadList() without refresh asks for page 1; a refresh resets it to 1
     * and other calls add one.
     */
    var page: Int = 0
        private set
    val title = mutableStateOf("")
    var bobao_name: String = ""

    val adTopList = mutableStateListOf<AdBean>()
    val listData = mutableStateListOf<HomeTagBoBaoBean>()
    var share: ShareBean? = null

    fun loadList(isRefresh: Boolean = false) {
        v?.showProgress()
        if (isRefresh) {
            page = 1;
        } else {
            page++
        }
        val remove = "index.php?m=api&c=bobao&a=bobao_list"
        val param = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            param["uid"] = SPUtils.getUid()
        }
        param["page"] = page.toString()
        param["bobao_name"] = bobao_name
        addDisposable(LoadListRequest(remove, param, this, { }, this))
    }
}
