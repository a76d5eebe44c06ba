/*
 * Groups a title, share data, and huati_data and top_ad_data lists; every field is mutable and
 * defaults to null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class HotFocusIndexRsp(
    var huati_data: List<HuatiData>? = null,
    var share_data: ShareBean? = null,
    var title: String? = null,
    var top_ad_data: List<TopAdData>? = null
)
