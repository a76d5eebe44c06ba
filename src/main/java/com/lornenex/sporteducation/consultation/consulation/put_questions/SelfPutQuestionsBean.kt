/*
 * Holds a titled response carrying optional top advertisement beans and consultation question
 * items, all nullable, built on BaseBean.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationItemBean

data class SelfPutQuestionsBean(
    val title: String?,
    val ad_top_data: List<AdBean>?,
    val question_data: List<SelfConsulationItemBean>?
) : BaseBean()
