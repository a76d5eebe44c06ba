/*
 * Shows a home web page whose URL joins the top-level baseUrl with the stored uid and an
 * AES-encrypted auth code, loading it on initData and again on refresh. initView must run first,
 * since loading goes through the binding it creates.
 */
package com.lornenex.sporteducation.pager

import android.view.View
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.setupWebView
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.LyHomeCenterWebBinding
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.widget.WebViewAndroidInterface
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Shared mutable state that must already hold a query string, since loadHomeUrl appends parameters
 * beginning with "&".
 */
var baseUrl = ""
var extraParam = ""

class NewHomeCenterPage(private val homeActivity: HomeActivity) : BasePagerView(homeActivity) {
    private var binding: LyHomeCenterWebBinding? = null

    private fun loadHomeUrl() {
        var url = baseUrl
        url += "&uid=${SPUtils.getUid()}"

        // Pairs the uid with the stored "SingTime" value, or an empty string when absent, before
        // encryption.
        val encodeData = """{"uid":"${SPUtils.getUid()}","request_time":"${SPUtils.getString2("SingTime", "")}"}"""
        val key = "YOUR_AES_KEY"
        val token = AESCipherUtils.encryptString(encodeData, key)

        url += "&csea_auth_code=$token"

        binding?.webView?.loadUrl(url)
    }

    fun refresh() {
        // Clearing cache and history first makes the reload fetch the page anew.
        binding?.webView?.clearCache(true)
        binding?.webView?.clearHistory()
        loadHomeUrl()
    }


    override fun initData() {
        super.initData()
        loadHomeUrl()
    }


    override fun initView(): View {
        binding = LyHomeCenterWebBinding.inflate(activity.layoutInflater, null, false)
        binding?.webView?.setupWebView()
        binding?.webView?.addJavascriptInterface(WebViewAndroidInterface(binding?.webView!!, activity) { }, "android")
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after each finished load so page scripts can detect the Android app.
                view?.evaluateJavascript("window.isApp = 'android';", null)
            }

        }
        return binding!!.root
    }

}
