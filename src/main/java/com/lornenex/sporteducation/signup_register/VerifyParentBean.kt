/*
 * Result data for verifyParentIdCard; user_info may be null.
 */
package com.lornenex.sporteducation.signup_register

import com.lornenex.baselib.beans.BaseBean

data class VerifyParentBean(val user_info: VerifyParentInfoBean?) :
    BaseBean()
