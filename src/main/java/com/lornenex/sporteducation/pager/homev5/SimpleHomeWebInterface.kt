/*
 * Exposes native actions to page scripts through the WebView's "android" JS bridge. It holds the
 * WebView and Activity only as weak references, and each method returns or does nothing once the
 * one it needs has been cleared. Work that touches views is moved to the main thread through
 * runOnUiThread, View.post or a main-looper Handler. getStatusBarHeight also pushes status bar
 * size, location and app info back to the page by calling the page functions JAMSsuccess,
 * setLocation and appInfoClick.
 */
package com.lornenex.sporteducation.pager.homev5

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewParent
import android.webkit.JavascriptInterface
import com.lornenex.baselib.utils.AndroidInfoUtil
import com.lornenex.baselib.utils.DeviceIdUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.VersionsUtils
import com.lornenex.common.onEventMobClick
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject
import java.lang.ref.WeakReference

class SimpleHomeWebInterface(webView: WebView, activity: Activity) {
    private val webViewRef: WeakReference<WebView> = WeakReference(webView)
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Reads the system status bar height and the current decor view width, for example 72 and 1080
     * give JAMSsuccess('72px','1080px'). Then, on the UI thread, it sends that call, the location
     * and the app info to the page in that order. Failures while building the app info are caught,
     * so they do not undo the first two injections.
     */
    @JavascriptInterface
    fun getStatusBarHeight() {
        val activity = activityRef.get() ?: return
        val resources = activity.resources
        val rid = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(rid)
        val decorView = activity.window.decorView
        val width = decorView.width
        
        val jsCallback = "javascript:JAMSsuccess('${statusBarHeight}px','${width}px')"
        
        activity.runOnUiThread {
            val webView = webViewRef.get() ?: return@runOnUiThread
            // 注入状态栏高度到H5
            webView.loadUrl(jsCallback)
            
            // 注入地理位置信息
            val locationJson = GsonUtils.toJson(getLocalLocationBean())
            webView.evaluateJavascript("javascript:setLocation($locationJson)", null)
            
            // 注入应用信息
            try {
                val appInfo = JSONObject().apply {
                    put("v", VersionsUtils.getVersionName(activity))
                    put("csea_uid", SPUtils.getUid())
                    put("request_client", "2")
                    put("app_only_number", DeviceIdUtils.getUniqueId())
                    put("app_info", AndroidInfoUtil.getDeviceInfo())
                }
                webView.evaluateJavascript("javascript:appInfoClick($appInfo)", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Missing keys become empty strings; malformed JSON is caught and printed, and nothing else
     * happens.
     */
    @JavascriptInterface
    fun gotoUnivsportJump(json: String) {
        try {
            val obj = JSONObject(json)
            val action = obj.optString("action", "")
            val actionId = obj.optString("action_id", "")
            val actionText = obj.optString("action_text", "")
            activityRef.get()?.let { FocusLink.handleAction(it, action, actionId, actionText) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun isApp(): String = "android"

    @JavascriptInterface
    fun navBack() {
        // Runs on the WebView's thread. It goes back in the page history when it can and only
        // finishes the Activity at the first page.
        webViewRef.get()?.let { webView ->
            webView.post {
                // 优先尝试 WebView 后退，如果不能后退则关闭 Activity
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activityRef.get()?.finish()
                }
            }
        }
    }

    @JavascriptInterface
    fun playerVideo(url: String) {
        val activity = activityRef.get() ?: return
        FocusLink.handleAction(activity, "playerVideo", url, "")
    }

    @JavascriptInterface
    fun popToRoot() {
        activityRef.get()?.let {
            it.startActivity(Intent(activityRef.get(), HomeActivity::class.java))
        }
    }

    @JavascriptInterface
    fun postEventToUmeng(event: String?) {
        if (event == null) return
        onEventMobClick(event)
    }

    /**
     * 设置父容器是否禁止拦截触摸事件
     * 用于解决 WebView 中横向滚动内容（如 uni-app swiper）与外层容器的手势冲突
     */
    @JavascriptInterface
    fun setDisallowParentIntercept(disallow: Boolean) {
        Handler(Looper.getMainLooper()).postAtFrontOfQueue {
            val webView = webViewRef.get() ?: return@postAtFrontOfQueue
            var parent: ViewParent? = webView.parent
            var depth = 0
            // 向上最多 20 层父容器设置拦截状态
            while (parent != null && depth < 20) {
                parent.requestDisallowInterceptTouchEvent(disallow)
                parent = parent.parent
                depth++
            }
        }
    }

    @JavascriptInterface
    fun takeVersions(): String = VersionsUtils.getVersionName(activityRef.get())

}
