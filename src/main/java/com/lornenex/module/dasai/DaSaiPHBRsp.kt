/*
 * Response in which every field is nullable, so callers must handle any of the ad lists, group
 * data, share data or display strings being absent.
 */
package com.lornenex.module.dasai

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class DaSaiPHBRsp(
    val ad_data_1: List<AdBean>?,
    val ad_data_2: List<AdBean>?,
    val background_pic: String?,
    val group_data: List<GroupData>?,
    val search_button: String?,
    val share_data: ShareBean?,
    val tips_search_content: String?,
    val title: String?
)
