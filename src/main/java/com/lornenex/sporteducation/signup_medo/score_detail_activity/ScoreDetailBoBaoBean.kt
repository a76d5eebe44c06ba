/*
 * Carries one bobao entry's id, name, logo, view count, time and action fields as nullable
 * strings, and reports a fixed AbsEntity view type.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ScoreDetailBoBaoBean(
    val bobao_id: String?,
    val bobao_name: String?,
    val bobao_logo: String?,
    val view_num: String?,
    val bobao_time: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
) : BaseBean(), AbsEntity {
    /**
     * Always returns 17, which differs from the 18 and 21 returned by the examiner beans.
     */
    override fun getViewType(): Int {
        return 17
    }
}
