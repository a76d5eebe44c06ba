package com.lornenex.module.coach.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * A page of a tab pager that shows one web page. loadUrl may come before the view exists; the
 * address is kept and loaded when the view is created.
 */
class WebFragment : Fragment() {

    private var webView: WebView? = null
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        webView = web
        url?.let { if (it.isNotEmpty()) web.loadUrl(it) }
        return web
    }

    fun loadUrl(url: String?) {
        this.url = url
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
