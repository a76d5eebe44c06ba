/*
 * Mutable record of a title, a wap_url string and ShareBean share data, all declared non-null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class coach_holl_fame_detail(
    var title: String,
    var wap_url:String,
    var share_data:ShareBean
)
