/*
 * Holds one consultation list entry from the server, which carries either question fields with
 * answers and colleges or ad fields; toMiddleAdBean copies the ad fields into a separate ad item.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfConsulationItemBean(
        val question_id: String?,
        val question_content: String?,
        val question_uid: String?,
        val view_num: String?,
        val is_official_question: String?,
        val is_top: String?,
        val audit_status: String?,
        val realname: String?,
        val touxiang: String?,
        val answer_data: List<SelfConsulationAnswersItemBean>?,
        val college_data: List<SelfConsulationAnswerTeacherItemBean>?,

        val is_ad: String?,
        val ad_id: String?,
        val ad_pic: String?,
        val ad_pic_width: String?,
        val ad_pic_height: String?,
        val ad_go_action: String?,
        val ad_go_action_text: String?,
        val ad_go_action_id: String?,
        val jump_time: String?
) : BaseBean(), AbsEntity {
    /**
     * Fixed view type for a question entry, distinct from the 97 that SelfConsulationMiddleAdBean
     * returns.
     */
    override fun getViewType(): Int {
        return 87
    }


    /**
     * Copies only the eight ad fields into a new ad bean, so question data and is_ad are not
     * carried over.
     */
    fun toMiddleAdBean(): SelfConsulationMiddleAdBean {
        val adBean = SelfConsulationMiddleAdBean()
        adBean.ad_id = this.ad_id
        adBean.ad_pic = this.ad_pic
        adBean.ad_pic_width = this.ad_pic_width
        adBean.ad_pic_height = this.ad_pic_height
        adBean.ad_go_action = this.ad_go_action
        adBean.ad_go_action_text = this.ad_go_action_text
        adBean.ad_go_action_id = this.ad_go_action_id
        adBean.jump_time = this.jump_time
        return adBean
    }

}
