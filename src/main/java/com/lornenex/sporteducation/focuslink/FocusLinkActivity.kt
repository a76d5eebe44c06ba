/*
 * Acts as the entry point for deep links. It reads the action, actionId and actionTxt query
 * parameters from the incoming URI, starts HomeActivity, passes the parameters to
 * FocusLink.handleAction, and then finishes, so it never keeps a screen of its own.
 */
package com.lornenex.sporteducation.focuslink

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.activitys.HomeActivity

import android.content.Intent

class FocusLinkActivity : AppCompatActivity() {
    private val log_tag = "FocusLinkActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtils.debug(
            log_tag,
            "---> UNIVSPORT " + FocusLinkActivity::class.java.simpleName
        )

        // Each value is null when the intent has no data URI or the URI lacks that parameter.
        val action: String? = intent?.data?.getQueryParameter("action")
        val actionId: String? = intent?.data?.getQueryParameter("actionId")
        val actionTxt: String? = intent?.data?.getQueryParameter("actionTxt")

        LogUtils.debug(
            log_tag,
            "---> action:$action  actionId:$actionId  actionTxt:$actionTxt"
        )
        // Open the home screen, then dispatch the link action
        startActivity(Intent(this, HomeActivity::class.java))
        FocusLink.handleAction(this, action, actionId, actionTxt)
        finish()

    }
}
