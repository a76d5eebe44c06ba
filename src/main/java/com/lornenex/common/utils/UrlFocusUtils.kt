package com.lornenex.common.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.lornenex.sporteducation.focuslink.FocusLink

object UrlFocusUtils {

    /**
     * A link that carries an app action (query parameters action, actionId, actionTxt, as in the
     * app's own links) is opened through FocusLink and true is returned; any other link returns
     * false and is left to the caller.
     */
    fun urlFocus(url: String?, context: Context?): Boolean {
        if (TextUtils.isEmpty(url) || context == null) return false
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            return false
        }
        if (uri.isOpaque) return false
        val action = uri.getQueryParameter("action")
        if (TextUtils.isEmpty(action)) return false
        FocusLink.handleAction(context, action, uri.getQueryParameter("actionId"), uri.getQueryParameter("actionTxt"))
        return true
    }
}
