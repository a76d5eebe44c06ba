/*
 * Turns an action name, with an optional id and text, into an ARouter navigation to the route
 * "/csea/" plus that action, and reports whether it was started.
 */
package com.lornenex.baselib.utils

import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter

object FocusLinkV2 {

    fun navigateToAction(action: String,actionId:String,actionText:String): Boolean {

        LogUtils.error("FocusLinkV2---","action="+action+"  actionId="+actionId+"   actionText="+actionText)

        if (TextUtils.isEmpty(action)) return false

        try {
            // An empty action has already returned false, so "pay" here builds the route
            // "/csea/pay".
            val build = ARouter.getInstance().build("/csea/$action")

            if (!TextUtils.isEmpty(actionId)) {
                build.withString("ACTION_ID", actionId)
            }

            if (!TextUtils.isEmpty(actionText)) {
                build.withString("ACTION_TEXT", actionText)
            }

            build.navigation()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
}
