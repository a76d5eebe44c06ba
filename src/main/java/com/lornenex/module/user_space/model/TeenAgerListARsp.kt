/*
 * Holds one response payload for a teenager list page: search text, three search result lists,
 * share data, three ad slot lists, a title and a tj_teenager_data list.
 */
package com.lornenex.module.user_space.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Every property is nullable and defaults to null, so an absent field leaves null, and callers
 * must null-check each list before use.
 */
data class TeenAgerListARsp(
    var search_content: String? = null,
    var search_data_1: List<SearchData1>? = null,
    var search_data_2: List<SearchData2>? = null,
    var search_data_3: List<SearchData3>? = null,
    var share_data: ShareBean? = null,
    var teenager_list_middle_ad: List<TeenagerMiddleAd>? = null,
    var teenager_list_search_right_ad: List<TeenagerSearchRightAd>? = null,
    var teenager_list_top_ad: List<TeenagerTopAd>? = null,
    var title: String? = null,
    var tj_teenager_data: List<TjTeenagerData>? = null
)
