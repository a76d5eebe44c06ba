package com.lornenex.common.utils

import android.content.Context
import com.lornenex.baselib.action.libaction.action.Valid
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut

/**
 * Login step of a SingleCall chain: passes when a user is logged in, otherwise opens the login.
 */
class LoginValid(private val context: Context) : Valid {
    override fun check(): Boolean = !isLoggedOut()

    override fun doValid() {
        FocusLink.handleAction(context, "isLogin", "", "")
    }
}
