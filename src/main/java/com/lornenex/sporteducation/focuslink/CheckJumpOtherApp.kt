/*
 * Opens a partner sports app from an action link, or sends the user to its store page.
 * launchAction only accepts three action names and an actionId holding an id and a url separated
 * by "|". It maps the action to a package and uses isPackageInstalled to choose a path. If the
 * package is installed, it starts the app and then sends it a deep-link URI; if not, it calls
 * openInMarket. It returns true once either path is taken, and false for an unknown action or an
 * actionId without "|".
 */
package com.lornenex.sporteducation.focuslink

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import com.lornenex.baselib.utils.ToastUtils

import java.net.URLEncoder

object CheckJumpOtherApp {
    /**
     * A NameNotFoundException is how a package that is not installed is reported, so it maps to
     * false.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Any exception from startActivity, for example when no app handles market URIs, shows a toast
     * instead of crashing.
     */
    fun openInMarket(context: Context, packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")

        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast("没有找到该app")
        }
    }

    fun launchAction(
        context: Context,
        action: String,
        actionId: String,
        actionTxt: String
    ): Boolean {
        return when (action) {
            "bwvipsport", "univsport", "jalrinix" -> {
                // actionId has the form "<id>|<url>"
                if (actionId.contains("|")) {
                    if (actionId.split("|").size >= 2) {
                        val list = actionId.split("|")
                        val id = list[0]
                        val url = list[1]
                        // Any accepted action other than the first two, which here means
                        // "jalrinix", maps to the last package.
                        val appId = when (action) {
                            "bwvipsport" -> "com.dazheng"
                            "univsport" -> "com.lornenex.sporteducation"
                            else -> "com.jalrinix.medo"
                        }
                        if (isPackageInstalled(context, appId)) {
                            if (action != "bwvipsport") {
                                if (action == "univsport") {
                                }
                            }
                            // The launch intent brings the app up first, and the deep-link intent
                            // that follows carries the action details.
                            context.startActivity(
                                context.packageManager.getLaunchIntentForPackage(appId)
                            )
                            // The url is percent-encoded so its "/", "?" and "&" stay
                            // inside the actionId parameter.
                            val encodeUrl = URLEncoder.encode(url, "UTF-8")
                            val navUrl =
                                "$action://$appId/$action?action=$id&actionId=$encodeUrl&actionTxt=${URLEncoder.encode(actionTxt, "UTF-8")}"
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(navUrl)
                            )
                            // NEW_TASK lets the deep link start even when context is not an
                            // Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        } else {
                            openInMarket(context, appId)
                        }
                        // True is also returned when only the store page was opened.
                        true
                    } else false
                } else false
            }
            else -> false
        }
    }
}
