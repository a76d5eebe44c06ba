/*
 * Groups signup items under an optional title; both fields may be null.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import com.lornenex.baselib.beans.BaseBean

data class SignupMainBean(
    val title: String?,
    val baoming_data: List<SignupMainItemBean>?
) : BaseBean()
