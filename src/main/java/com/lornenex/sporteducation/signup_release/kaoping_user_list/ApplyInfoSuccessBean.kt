/*
 * A BaseBean that carries a success flag, which defaults to true.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.beans.BaseBean

data class ApplyInfoSuccessBean(
        val isSuccess: Boolean = true
) : BaseBean()
