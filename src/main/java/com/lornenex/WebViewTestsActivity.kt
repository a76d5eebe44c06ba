/*
 * Opens a screen whose web view fits pages to the phone width, with JavaScript and DOM storage
 * turned on, and loads one fixed article address when it is created. It also builds a
 * related-article adapter over a list that starts empty.
 */
package com.lornenex

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.adapters.AboutArcNewAdapter
import com.lornenex.sporteducation.beans.NewsDetailInfo
import com.tencent.smtt.sdk.WebSettings
import kotlinx.android.synthetic.main.activity_web_view_tests.*

class WebViewTestsActivity : AppCompatActivity() {
    // List handed to the adapter built in onCreate; it starts empty.
    private val aboutArcList: MutableList<NewsDetailInfo.DataBean.AboutArcListBean> = ArrayList()
    private var aboutArcAdapter: AboutArcNewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_tests)
        aboutArcAdapter = AboutArcNewAdapter(R.layout.recommend_listview_item_about, aboutArcList)

        //使屏幕适配手机屏幕
        val wSet: WebSettings = newsDetailContextWeb.settings
        wSet.useWideViewPort = true
        wSet.javaScriptEnabled = true //支持js
        wSet.loadWithOverviewMode = true
        wSet.domStorageEnabled = true
        newsDetailContextWeb.loadUrl("https://www.news-site.example/index.php?m=m&c=arc&a=arc_detail&id=8596")
    }
}
