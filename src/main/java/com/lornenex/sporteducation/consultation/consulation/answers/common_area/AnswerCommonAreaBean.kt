/*
 * Holds one page of common-area data: an optional title, the top ads fed to the banner, and the
 * questions.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.common_area

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationItemBean

data class AnswerCommonAreaBean(
    val title: String?,
    val ad_top_data: List<AdBean>?,
    val question_data: List<SelfConsulationItemBean>?
) : BaseBean()
