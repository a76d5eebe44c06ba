/*
 * Groups a list response's separate item lists, title and share data. Every field is nullable, so
 * each reader must handle any part being absent.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class BaoMingListRsp(
    val baoming_data: List<HomeTagBaoMingBean>?,
    val list_data: List<HuoDongItemBean>?,
    val business_list: List<PeiXunItemBean>?,
    val tj_list: List<XiaLingYingBean>?,
    val title: String?,
    val share_data: ShareBean?,
    val top_data: List<AdBean>?,
    val xz_many_data: List<XuanZeManyBean>?
)
