/*
 * Bridge whose @JavascriptInterface methods let a page in the WebView close or step back through
 * the screen, open the map or home screen, route in-app links, request location, and read the app
 * version or the status bar size. The view and the activity are held by weak references, so each
 * call looks them up again, and most calls skip their work once the referent is gone. Calls that
 * load URLs mostly go through post or runOnUiThread. Replies reach the page by calling its
 * JAMSsuccess or setLocation functions, or as a return value. Subclasses can override any method
 * and reach the references through activityRef1 and webViewRef1.
 */
package com.lornenex.sporteducation.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.VersionsUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.common.onEventMobClick
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.requestHomeActivityLocation
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject
import java.lang.ref.WeakReference

open class CommonWebViewInterface(webView: WebView, activity: Activity) {
    /**
     * Held weakly so the bridge alone does not keep a finished activity or detached view in
     * memory.
     */
    private val webViewRef: WeakReference<WebView> = WeakReference(webView)
    private val activityRef: WeakReference<Activity> = WeakReference(activity)


    /**
     * These getters are how subclasses reach the private references.
     */
    protected val activityRef1: WeakReference<Activity>
        get() = activityRef

    protected val webViewRef1: WeakReference<WebView>
        get() = webViewRef


    /**
     * goBack and webFinish do the same thing: post a WebViewFinshBean event, then finish the
     * activity if it still exists.
     */
    @JavascriptInterface
    open fun goBack() {
        postEvent(WebViewFinshBean())
        activityRef.get()?.finish()
    }

    @JavascriptInterface
    open fun webFinish() {
        postEvent(WebViewFinshBean())
        activityRef.get()?.finish()
    }

    @JavascriptInterface
    open fun getStatusBarHeight() {
        val activity = activityRef.get() ?: return
        val mResources = activity.resources
        // The status bar height is looked up by name from the platform's own dimen resources.
        val sbHeight = mResources
            .getDimensionPixelSize(
                mResources
                    .getIdentifier("status_bar_height", "dimen", "android"),
            )
        val decorView = activity.window.decorView
        val width = decorView.width
        // Example: a 72 px status bar and a 1080 px wide decor view give
        // javascript:JAMSsuccess('72px','1080px'); the width is 0 if the decor view has not been
        // laid out yet.
        val loadUrl: String =
            "javascript:JAMSsuccess('" + sbHeight.toString() + "px','" + width + "px')"
        activity.runOnUiThread { loadUrlOnWebView(loadUrl) }
    }


    @JavascriptInterface
    open fun getAddress() {
        (activityRef.get() as? FragmentActivity)?.requestLocationPermission {
            activityRef.get()?.startActivityForResult(
                Intent(activityRef.get(), MapActivity::class.java),
                1,
            )
        }
    }

    @JavascriptInterface
    open fun gotoUnivsportJump(json: String) {
        try {
            // Missing action keys become empty strings, and malformed JSON is caught and printed
            // without navigating.
            val jsonObject = JSONObject(json)
            val action = jsonObject.optString("action", "")
            val actionId = jsonObject.optString("action_id", "")
            val actionText = jsonObject.optString("action_text", "")
            activityRef.get()?.let { activity ->
                FocusLink.handleAction(activity, action, actionId, actionText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    open fun gotoUnivsportJump2(url: String) {
        try {
            // Only http and https URLs are loaded; any other scheme, or none, returns without
            // effect.
            if (!isWebUrl(url)) return
            val view = webViewRef.get()
            view?.post {
                // clearHistory runs 1000 ms after the load, removing entries older than the
                // current page so that back navigation cannot return to them.
                loadUrlThenClearHistory(view, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    open fun getLocation() {
        (activityRef.get() as? FragmentActivity)?.requestLocationPermission {
            (activityRef.get() as? FragmentActivity)?.let { activity ->
                activity.requestHomeActivityLocation {
                    // A null location is dropped, and the page then gets no callback.
                    if (it == null) return@requestHomeActivityLocation
                    // The location is serialised with Gson and passed to setLocation as a
                    // JavaScript object literal.
                    val json = GsonUtils.toJson(it)
                    webViewRef.get()?.loadUrl("javascript:setLocation($json)")
                }
            }
        }
    }

    @JavascriptInterface
    open fun gotoMap(json: String) {
        val bean = GsonUtils.fromJsonString(json, OrganizeAddressBean::class.java) ?: return
        val intent = Intent(activityRef.get(), MapActivity::class.java)
        intent.putExtra("addressData", bean)
        intent.putExtra("isFromSpace", true)
        activityRef.get()?.startActivity(intent)
    }

    @JavascriptInterface
    open fun popToRoot() {
        activityRef.get()
            ?.startActivity(Intent(activityRef.get(), HomeActivity::class.java))
    }


    @JavascriptInterface
    open fun takeVersions(): String {
        val mContext = activityRef.get()
        val versionName: String = VersionsUtils.getVersionName(mContext)
        return versionName
    }


    @JavascriptInterface
    open fun isApp(): String {
        return "android"
    }

    @JavascriptInterface
    open fun navBack() {
        val view = webViewRef.get()
        if (view != null) {
            view.post {
                // Back steps through page history first; the activity finishes only when the
                // history is empty.
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    activityRef.get()?.finish()
                }
            }
        }
    }

    @JavascriptInterface
    open fun postEventToUmeng(event: String?) {
        event?.let { onEventMobClick(it) }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url.trim()).scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }

    private fun loadUrlThenClearHistory(
        webView: WebView,
        url: String,
    ) {
        webView.loadUrl(url)
        webView.postDelayed({ clearWebHistory(webView) }, 1000L)
    }

    private fun clearWebHistory(webView: WebView) {
        webView.clearHistory()
    }

    private fun loadUrlOnWebView(url: String) {
        webViewRef.get()?.loadUrl(url)
    }
}
