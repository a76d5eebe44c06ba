package com.lornenex.module.appraiser.model

/**
 * One page of the appraiser list: the rows in annual_data, the top picture, the history button's
 * action and the notice shown before an item is opened or ordered.
 */
data class AppraiserListRsp(
        var appraiser_top_pic: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var annual_notice_title: String? = null,
        var annual_notice: String? = null,
        var annual_notice_wap: String? = null,
        var annual_notice_note: String? = null,
        var annual_data: MutableList<AppraiserList>? = null
)
