/*
 * A pager page that hosts a full-size WebView with JavaScript enabled. It opens the URL passed as
 * its extra parameter with the current uid appended. initView builds the view once, initData loads
 * the URL, and onActivityDestory destroys the view.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.pager.getExtraParam
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 个人中心的网页版（userActionRole 为 "1" 时由 SelfCenterContainerPager 使用）：
 * 加载首页下发的“我的”按钮地址（my_button_url），带上当前 uid。
 */
class NewSelfCenterWebPager(activity: Activity) : BasePagerView(activity) {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(): View {
        // Later calls return the existing view, so the loaded page is kept.
        webView?.let { return it }
        val web = WebView(activity)
        web.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        webView = web
        return web
    }

    override fun initData() {
        super.initData()
        val url = getExtraParam()
        // An empty parameter leaves the view blank.
        if (url.isEmpty()) return
        // Example: "page" becomes "page?uid=7", and "page?a=1" becomes "page?a=1&uid=7".
        val separator = if (url.contains("?")) "&" else "?"
        webView?.loadUrl("$url${separator}uid=${SPUtils.getUid()}")
    }

    override fun onActivityDestory() {
        webView?.destroy()
        // Cleared so that a later initView builds a new view instead of returning the destroyed
        // one.
        webView = null
        super.onActivityDestory()
    }
}
