/*
 * Holds one examiner's nullable uid, type, realname, touxiang, action and action_id strings, with
 * a fixed AbsEntity view type of 21.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ScoreDetailExaminerItemBean(
    val uid: String?,
    val type: String?,
    val realname: String?,
    val touxiang: String?,
    val action: String?,
    val action_id: String?
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int = 21
}
