/*
 * Holds one score record whose fields are all nullable strings, and reports a fixed view type so
 * it can sit in recycler lists.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ScoreSearchItemBean(
    val baoming_id: String?,
    val apply_id: String?,
    val kaodian_id: String?,
    val kaodian_name: String?,
    val exam_time: String?,
    val is_public: String?,
    val realname: String?,
    val score: String?,
    val rank: String?,
    val color: String?,
    val touxiang: String?,
    val jigou_uid: String?,
    val jigou_touxiang: String?,
    val coach_realname: String?,
    val uid_action: String?,
    val uid_action_id: String?,
    val coach_uid_action: String?,
    val coach_uid_action_id: String?,
) : BaseBean(), AbsEntity {
    /**
     * Returns the same constant for every instance, so all score entries report view type 16
     * whatever their field values.
     */
    override fun getViewType(): Int {
        return 16
    }
}
