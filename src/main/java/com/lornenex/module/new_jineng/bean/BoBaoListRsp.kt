/*
 * Holds one list response: a required item list, plus optional share data, title and top ads.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class BoBaoListRsp(
    val list_data: List<HomeTagBoBaoBean>,
    val share_data: ShareBean?,
    val title: String?,
    val ad_top: List<AdBean>?
)
