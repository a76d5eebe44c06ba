/*
 * Holds the nullable order fields a plaque-apply submission returns to showSubmitResult.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.baselib.beans.BaseBean

data class PlaqueApplyResultBean(
        val order_number: String?,
        val order_to: String?,
        val order_price: String?
) : BaseBean()
