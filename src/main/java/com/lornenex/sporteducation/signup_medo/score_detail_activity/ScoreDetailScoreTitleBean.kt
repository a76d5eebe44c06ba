/*
 * Heading entry for the same list, carrying one text that defaults to empty but may be null.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * @className: ScoreDetailScoreTitleBean
 * @packageName: com.lornenex.sporteducation.signup_medo.score_detail_activity
 * @description: 成绩title
 */
data class ScoreDetailScoreTitleBean(val text: String? = "") : BaseBean(), AbsEntity {
    /**
     * 19 marks a title row, against 20 for score rows.
     */
    override fun getViewType(): Int = 19
}
