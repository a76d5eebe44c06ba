/*
 * Wraps one nullable name, the entry type listed by HotSearchListTagRsp.
 */
package com.alranex.recruit.model

data class HotSearchData(
    var name: String?
)
