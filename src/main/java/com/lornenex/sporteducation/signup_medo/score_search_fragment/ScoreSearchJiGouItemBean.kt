/*
 * Pairs jigou_uid with jg_short, reporting fixed view type 768 as a recycler entry and supplying
 * its text through BaseSiftTxt.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.zy.libs.recycler_view.AbsEntity

data class ScoreSearchJiGouItemBean(
    val jigou_uid: String?,
    val jg_short: String?,
) : BaseBean(), AbsEntity, BaseSiftTxt {
    override fun getViewType(): Int {
        return 768
    }

    /**
     * Falls back to an empty string when jg_short is null, so callers always get non-null text.
     */
    override fun getText(): String {
        return jg_short ?: ""
    }
}
