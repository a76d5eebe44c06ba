package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

/**
 * 机构列表头部数据
 * （广告、分类、地址、排序）
 */
data class JiGouHeaderBean(
    val ad_1_data:List<AdBean>?,
    val ad_2_data:List<AdBean>?,
    val ad_3_data:List<AdBean>?,
    //全部分类数据
    val search_1_data:List<JiGouChooseAllFenLeiItemBean>?,
    //全城地址数据
    val search_2_data:List<JiGouChooseAddressItemBean>?,
    //智能排序数据
    val search_3_data:List<JiGouChooseAiSortItemBean>?,

    //分享
    val share_data:ShareBean?,
    //是否开启分享
    val is_share:String?
):BaseBean()
