/*
 * Result of the ID-card check. The nullable user_info reaches the view unchanged through
 * showVerifyIdCardResult.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.baselib.beans.BaseBean

@StabilityInferred(parameters = 1)
data class AddCoachVerifyIDCardBean(
    val user_info: AddCoachVerifyIDCardInfoBean?
) :
    BaseBean()
