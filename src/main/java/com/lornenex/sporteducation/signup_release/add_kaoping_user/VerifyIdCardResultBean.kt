/*
 * Wraps the user_info payload from the ID card check, which may be null.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import com.lornenex.baselib.beans.BaseBean

data class VerifyIdCardResultBean(
        val user_info: VerifyIdCardUserInfoBean?
) : BaseBean()
