/*
 * Wraps a nullable list of examiner item beans as one AbsEntity whose view type is fixed at 18.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ScoreDetailExaminerBean(
    val examiner_data: List<ScoreDetailExaminerItemBean>?
) : BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        return 18
    }
}
