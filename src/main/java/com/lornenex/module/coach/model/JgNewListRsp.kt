/*
 * jigou_data is a var, so it can be reassigned; either list may be null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.AdBean

data class JgNewListRsp(
    var jigou_data: List<JigouData>?,
    val top_data: List<AdBean>?
)
