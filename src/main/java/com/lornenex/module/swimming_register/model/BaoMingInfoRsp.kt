/*
 * Registration info payload with nullable fields; cp_ad_info_data and tag_form_desc have no
 * defaults, so constructor callers must pass them.
 */
package com.lornenex.module.swimming_register.model

import com.lornenex.baselib.beans.AdBean

data class BaoMingInfoRsp(
    val title: String? = null,
    val rank_data: List<RankData>? = null,
    val subject_status: String? = null,
    val regulation_url: String? = null,
    val item: String? = null,
    val cp_ad_info_data: List<AdBean>?,
    val tag_form_desc:String?
)
