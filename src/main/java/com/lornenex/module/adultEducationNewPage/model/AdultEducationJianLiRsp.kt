/*
 * Carries one response: a list of top AdBean items, a ListData of grouped entries, a title and an
 * is_show string.
 */
package com.lornenex.module.adultEducationNewPage.model

import com.lornenex.baselib.beans.AdBean

data class AdultEducationJianLiRsp(
    val ad_top: List<AdBean>,
    val list: ListData,
    val title: String,
    val is_show: String
)
