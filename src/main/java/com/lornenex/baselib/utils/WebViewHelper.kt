/*
 * Applies one fixed set of options to a com.tencent.smtt WebView's settings: zoom, file access,
 * DOM storage, JavaScript, geolocation, and an app cache with its own paths.
 */
package com.lornenex.baselib.utils

import android.annotation.SuppressLint

import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * The suppression covers turning on JavaScript below.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setupWebView() {
    val settings = settings.apply {
        //设置 可以访问文件
        setSupportZoom(true)
        allowFileAccess = true
        setAppCacheEnabled(true)
        domStorageEnabled = true
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        javaScriptEnabled = true
        pluginState = WebSettings.PluginState.ON_DEMAND
        builtInZoomControls = true
        loadWithOverviewMode = true

        // 获取地理位置
        setGeolocationEnabled(true)

        // 提高渲染的优先级
        setRenderPriority(WebSettings.RenderPriority.HIGH)

        // 设置允许 js 弹窗
        javaScriptCanOpenWindowsAutomatically = true
        //设置 WebView 是否支持多窗口 如果设置为 true，主程序要实现 onCreateWindow(WebView, boolean, boolean, Message)
        setSupportMultipleWindows(false)
        setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // This second call replaces the SINGLE_COLUMN set just above, so NARROW_COLUMNS is the
        // layout that holds.
        setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // 数据库路径
        databasePath = this@setupWebView.context.getDir("databases", 0).path
        setGeolocationDatabasePath(this@setupWebView.context.getDir("geolocation", 0).path)//设置定位的数据库路径
        // The cache path is the app's files directory followed by "/cache/".
        setAppCachePath("${this@setupWebView.context.filesDir.absolutePath}/cache/")//设置缓存路径
        // 20 * 1024 * 1024 bytes caps the app cache at 20 MB.
        setAppCacheMaxSize(20 * 1024 * 1024L)//设置 AppCache 最大缓存值

    }
}
