/*
 * Groups one response's search options, share and VIP data, top ads and two lists of
 * HomeTagJiaoLian entries into a data class.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.sports_single_recruit.model.ActionData

    /**
     * Every property has a default: the three search lists start empty and non-null, while the
     * other lists start null.
     */
    data class QingShaoNianRsp(
    val search_content: String? = null,
    val search_data_1: List<SelectBean> = arrayListOf(),
    val search_data_2 : List<SelectBean> = arrayListOf(),
    val search_data_3: List<SelectBean> = arrayListOf(),
    val share_data: ShareBean? = null,
    val title: String? = null,
    val tj_teenager_data: List<HomeTagJiaoLian>? = null,
    val vip_data: ActionData? = null,
    val teenager_data: List<HomeTagJiaoLian>? = null,
    val ad_top: List<AdBean>? = null
)
