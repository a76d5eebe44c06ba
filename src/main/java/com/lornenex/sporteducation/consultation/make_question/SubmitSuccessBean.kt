/*
 * Pairs a nullable message with a nullable PlaqueApplyResultBean, so readers must null-check both.
 */
package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyResultBean

data class SubmitSuccessBean(
    val message: String?,
    val bean: PlaqueApplyResultBean?
) : BaseBean()
