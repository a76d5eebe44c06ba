/*
 * Shows each URL from the list in an embedded web view item. On bind it skips all work when the
 * view's tag already holds that item's URL. Otherwise it installs a chrome client and a web
 * client, applies the web settings, tags the view and loads the URL. Both clients decode an
 * intercepted URL as UTF-8 and let UrlFocusUtils act on it first, falling back to FocusLink with a
 * fixed action name and the raw URL. Every override returns true, so the web view never navigates
 * by itself.
 */
package com.lornenex.module.higher_education_course.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.widget.MyWebView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.UrlFocusUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.AppConfig
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 网页内容adapter
 */
class CourseWebAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<String>
) : BaseDelegeteAdapter<String>(
    context,
    layoutHelper,
    layoutId,
    mList
) {

    /**
     * A null view does nothing. This runs before loadUrl, so links and redirects from the first
     * page already go through these clients.
     */
    private fun setWebViewLoad(view: WebView?) {
        view?.let {
            it.webChromeClient = object : WebChromeClient() {
                // Runs when a page asks to open a new window. When resultMsg is present, its
                // transport receives webView before the message is sent; returning true reports
                // the request as handled.
                override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                    WebView(mContext).setWebViewClient(object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, strUrl: String?): Boolean {
                            // If decoding throws, url keeps this initial value, while FocusLink
                            // still receives the undecoded strUrl.
                            var url = ""
                            try {
                                // Decoding turns percent escapes and plus signs into characters,
                                // e.g. a%20b+c becomes "a b c".
                                url = URLDecoder.decode(strUrl, "UTF-8")
                                LogUtils.error("============解码后url:", url)
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                            // FocusLink is called only when urlFocus returns false for the decoded
                            // URL.
                            if (!UrlFocusUtils.urlFocus(url, mContext)) {
                                FocusLink.handleAction(
                                    mContext,
                                    "wap_uid_share_noid_current",
                                    strUrl,
                                    ""
                                )
                            }
                            return true
                        }
                    })

                    if (resultMsg != null) {
                        (resultMsg.obj as WebView.WebViewTransport).webView = webView;
                        resultMsg.sendToTarget();
                    }
                    return true
                }
            }
            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, strUrl: String?): Boolean {
                    var url = ""
                    try {
                        url = URLDecoder.decode(strUrl, "UTF-8")
                        LogUtils.error("111============解码后url:", url)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    if (!UrlFocusUtils.urlFocus(url, mContext)) {
                        FocusLink.handleAction(
                            mContext,
                            "wap_uid_share_noid_current",
                            strUrl,
                            ""
                        )
                    }
                    // Runs for every link this client intercepts, after either handler above, and
                    // always with the undecoded URL.
                    AppConfig.openFile(mContext, strUrl)
                    // Returning true cancels the web view's own navigation, so the current page
                    // stays in place.
                    return true
                }
            }
        }
    }

    /**
     * 设置WebVIew属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun WebView.setupWebSettings() {
        // The two layout algorithm calls below run in order, so NARROW_COLUMNS is the one that
        // takes effect.
        settings.apply {
            // 设置支持缩放
            setSupportZoom(true)
            // 允许从文件中获取数据
            allowFileAccess = true
            // 开启DOM存储
            domStorageEnabled = true
            // 设置webview支持javascript
            javaScriptEnabled = true
            // 设置网页支持缩放的控件
            builtInZoomControls = true
            // 设置网页按照一定比例加载
            loadWithOverviewMode = true
            // 支持地理位置信息
            setGeolocationEnabled(true)
            //禁止打开多窗口
            setSupportMultipleWindows(false)
            // 设置字体大小
            textSize = WebSettings.TextSize.SMALLER
            // 设置允许JS弹窗
            javaScriptCanOpenWindowsAutomatically = true

            // 插件按需加载
            pluginState = WebSettings.PluginState.ON_DEMAND
            // 设置渲染优先级为HIGH
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            //设置单列显示
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            //设置自适应的布局
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            // Database and geolocation storage go under app-private directories returned by
            // getDir, where mode 0 means private.
            setDatabasePath(this@setupWebSettings.context.getDir("databases", 0).path)
            setGeolocationDatabasePath(this@setupWebSettings.context.getDir("geolocation", 0).path)
        }

    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val webView: MyWebView? = baseViewHolder.getView(R.id.wevView)
        // The tag, keyed by the view id, remembers the URL already loaded, so rebinding a recycled
        // view to the same URL neither reloads it nor reinstalls the clients.
        if (webView?.getTag(R.id.wevView) != mList[i]) {
            setWebViewLoad(webView)
            webView!!.setupWebSettings()
            webView.setTag(R.id.wevView, mList[i])
            webView.loadUrl(mList[i])
        }
        super.onBindViewHolder(baseViewHolder, i)
    }

    companion object
}
