/*
 * Runs the toHome callback, a no-op until the registering code replaces it, whenever a
 * close-system-dialogs broadcast reaches this receiver.
 */
package com.lornenex.module.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

class HomeKeyListener : BroadcastReceiver() {
    var toHome: () -> Unit = {}
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { //表示按了home键,程序到了后台
            toHome()
        }
    }
}
