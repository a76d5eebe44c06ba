/*
 * Carries a nullable, mutable list of HotSearchData entries, each holding one name.
 */
package com.alranex.recruit.model

data class HotSearchListTagRsp(
    var hot_search_data: MutableList<HotSearchData>?
)
