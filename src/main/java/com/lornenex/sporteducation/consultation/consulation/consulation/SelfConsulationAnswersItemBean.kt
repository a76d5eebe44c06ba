/*
 * Holds one answer's content plus the answering teacher's uid, name and touxiang; view type 88
 * matches the holder that AnswerExpertAreaItemHolder registers.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

//自助问诊 的 回复具体内容
data class SelfConsulationAnswersItemBean(
    val answer_content:String?,//回复的内容
    val college_uid:String?,
    val college_realname:String?,
    val college_touxiang:String?
):BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 88
    }


}
