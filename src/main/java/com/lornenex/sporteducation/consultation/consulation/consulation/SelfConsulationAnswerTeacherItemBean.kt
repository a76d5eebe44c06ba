/*
 * Holds a teacher's uid, real name and touxiang, and reports view type 89 to the list adapter.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

//自助问诊 的 老师信息
data class SelfConsulationAnswerTeacherItemBean(
    val college_uid:String?,
    val college_realname:String?,
    val college_touxiang:String?
):BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 89
    }


}
