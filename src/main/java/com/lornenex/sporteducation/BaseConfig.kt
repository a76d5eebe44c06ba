package com.lornenex.sporteducation

import android.content.Context
import android.text.TextUtils
import com.lornenex.baselib.common.activity.BaseViewActivity
import com.lornenex.baselib.utils.SPUtils

/**
 * 未登录（uid 为空）
 */
fun isLoggedOut(): Boolean {
    // A missing uid and an empty uid both count as logged out.
    return TextUtils.isEmpty(
        SPUtils.getString2("uid", "")
    )
}
fun runIfLoggedIn(context: Context, work: () -> Unit) {
    if (isLoggedOut()) {
        // When the context is not a BaseViewActivity, work is skipped with no login prompt.
        if (context is BaseViewActivity) context.dialogShowNeedLogin()
    } else work()
}

/**
 * Runs work only for a logged-in user, as runIfLoggedIn does.
 */
fun isLogin(context: Context, work: () -> Unit) = runIfLoggedIn(context, work)

/**
 * 未登录，同 isLoggedOut
 */
fun isNotLogin(): Boolean = isLoggedOut()

/**
 * 游客模式：没有登录（uid 为空）时以游客身份浏览
 */
fun isGuestMode(): Boolean = isLoggedOut()
