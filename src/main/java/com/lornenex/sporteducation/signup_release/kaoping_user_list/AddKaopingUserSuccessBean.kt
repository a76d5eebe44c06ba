/*
 * Event that the examiner list screen posts with isSuccess true after a save succeeds.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.beans.BaseBean

data class AddKaopingUserSuccessBean(
        val isSuccess: Boolean
) : BaseBean()
