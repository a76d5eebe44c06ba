/*
 * Exposes one JavaScript-callable method that closes the hosting activity from page script.
 */
package com.lornenex.common.webh5face

import android.app.Activity
import android.webkit.JavascriptInterface

class WebH5FaceJsInterface(val activity: Activity) {
    @JavascriptInterface
    fun goBack() {
        activity.finish()
    }
}
