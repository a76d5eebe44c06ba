/*
 * Describes a response with three search option lists, share and top ad data, and one optional
 * action block, all given as nested data classes.
 */
package com.lornenex.module.yuanxiao

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

/**
 * The three search lists are non-nullable, while share, ad and action data may be null; the ad
 * list may also contain null entries.
 */
data class HomeYXRsq(

    val search_1_data: List<Search1Data>,
    val search_2_data: List<Search2Data>,
    val search_3_data: List<Search3Data>,

    val share_data: ShareBean?,
    val top_ad_data: List<AdBean?>?,
    val tys_data: TysData?
) {
    data class Search1Data(
        val item: String?
    )

    data class Search2Data(
        val id: String?,
        val initials: String?,
        val name: String?
    )

    data class Search3Data(
        val dict_name: String?,
        val dict_value: String?
    )

    /**
     * The second action, id and text are vars defaulting to null, so they can be set after
     * construction while the first set stays fixed.
     */
    data class TysData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val title: String?,
        var action_2: String? = null,
        var action_id_2: String? = null,
        var action_text_2: String? = null
    )

}
