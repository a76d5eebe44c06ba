/*
 * Shows one grade publicity article in an embedded WebView. initViews reads the newsId, sourceFrom
 * and flag extras, sets up the title bar and WebView, observes the view model's detail, error
 * message and error resource LiveData, and only then requests the data. When the detail arrives,
 * its title is set and its wap_url loaded; errors hide the progress and show a toast. Back, from
 * the title bar or the hardware key, first steps back through the page history. A file pick
 * requested by the page is held in uriArrayCallback or uriCallback until the image base class
 * answers through onGetToImage or onGetToImageFail.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.utils.AppConfig
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.widget.WebViewAndroidInterface
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_grade_publicity_detail.*
import java.io.File

class GradePublicityDetailActivity : AbstractReadImageActivity<IBaseView, BasePresenter<IBaseView>>() {

    private val logTag = "GradePublicityDetailActivity"

    /**
     * Lazy, so the activity-scoped view model is first fetched in initViews, after the activity
     * exists.
     */
    private val model : GradePublicityDetailModel by lazy { ViewModelProviders.of(this).get(GradePublicityDetailModel::class.java) }

    private var newsId = ""
    private var sourceFrom = ""
    /**
     * In loadData, "0" selects the detail request; any other value, including the empty default,
     * selects the other request.
     */
    private var flag = ""
    /**
     * Pending single-Uri chooser callback, answered with id 1 in onGetToImage or onGetToImageFail.
     */
    private var uriCallback: ValueCallback<Uri>? = null

    /**
     * Last string reported back through the WebViewAndroidInterface callback.
     */
    private var lastJsUrl = ""

    //file chooser
    private var uriArrayCallback: ValueCallback<Array<Uri>>? = null


    //region 1.Functions...

    private fun loadData() {

        // Hidden again in onDetailLoaded or getDataFail; a null detail leaves it showing.
        showProgress()

        if (TextUtils.equals("0", flag)) {
            model.getGradePublicityDetailData(newsId, sourceFrom)
        } else {
            model.getGradePublicityZuxieDetailData(newsId, sourceFrom)
        }

    }

    /**
     * 隐藏 QQ浏览器 按钮
     */
    private fun hideQqBrowserButton() {
        val outViews: ArrayList<View> = ArrayList<View>()
        // Searches the whole window's view tree; only the first match is hidden, and this runs
        // again after every layout change registered in initTitle.
        window.decorView.findViewsWithText(outViews, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
        val size: Int = outViews.size
        if (outViews.size > 0) {
            outViews[0].visibility = View.GONE
        }
    }

    private fun onBackClick() {
        if(web_view.canGoBack()){
            //goBack()表示返回WebView的上一页面
            web_view.goBack()
        }else{
            finish()
        }
    }

    private fun onShareClick() {
        // Comes from the last loaded detail, so before loading finishes the empty-content toast is
        // shown instead.
        val shareData = model.detailData.value?.share_data

        if (shareData == null) {
            toast(R.string.common_ept_content)
            return
        }

        ShareUtils.showShareDialog(this, shareData)
    }

    private fun onDetailLoaded(bean: GradePublicityDetailBean?) {
        // A null value is ignored and the progress stays visible.
        bean ?: return

        hideProgress()

        val title = bean.info_data?.title?:""
        setTitle(title)

        //WebView
        web_view.loadUrl(bean.info_data?.wap_url?:"")
    }

    private fun onErrorMessage(message: String?) {
        message ?: return
        getDataFail(message)
    }

    private fun onErrorResId(resId: Int?) {
        resId ?: return
        getDataFail(resources.getString(resId))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript, DOM storage, file access, zoom and app cache are enabled; the database,
        // geolocation and cache paths all live under this app's private directories.
        val webSetting = web_view.settings

        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(true)
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setGeolocationEnabled(true)
        webSetting.databasePath = this.getDir("databases", 0).path
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).path)
        webSetting.pluginState = WebSettings.PluginState.ON_DEMAND

        webSetting.loadWithOverviewMode = true
        webSetting.builtInZoomControls = true
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSetting.textSize = WebSettings.TextSize.NORMAL

        // 设置缓存存放的路径
        webSetting.setAppCachePath(this.filesDir.absolutePath + "/cache/")
        // 1024 * 1024 * 20 = 20,971,520 bytes, 20 MiB.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 20)

        // Exposed to page scripts as the global object "android"; its callback stores the reported
        // string in lastJsUrl.
        val androidInterface = WebViewAndroidInterface(web_view, this, {
            lastJsUrl = it
        })
        web_view.addJavascriptInterface(androidInterface, "android")

        // Downloads go to any app that handles ACTION_VIEW for the URL instead of being saved by
        // the WebView.
        web_view.setDownloadListener { url, _, _, _, _ ->
            onDownloadRequested(url)
        }

        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                // Returning true stops the WebView loading the URL itself: any URL containing
                // "mailto" is dropped, and FocusLink then AppConfig get a chance to open it as a
                // file before default loading.
                if(s?.contains("mailto")?:false) return true

                if (FocusLink.openDocumentIfFile(getActivity(), s)) {
                    return true
                }

                if (AppConfig.openFile(this@GradePublicityDetailActivity, s)) {
                    return true
                }

                return super.shouldOverrideUrlLoading(webView, s)
            }
        }

        web_view.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(webView: WebView?, url: String?, message: String?,
                                   jsResult: JsResult?): Boolean {
                LogUtils.error(logTag, "onJsAlert============url:$url  message:$message")
                // An empty alert is dismissed at once; otherwise the dialog's button callback
                // cancels the result so the page's script can continue.
                if (TextUtils.isEmpty(message)) {
                    jsResult?.cancel()
                } else {
                    dialogShowMessage(-1, "提示", message, "确定", Gravity.CENTER, { cancelJsResult(jsResult, it) }, false, false)
                }
                // true means the alert is handled here, so no default dialog appears.
                return true
            }

            private fun cancelJsResult(jsResult: JsResult?, view: View?) {
                jsResult?.cancel()
            }

            override fun onJsConfirm(webView: WebView?, s: String?, s1: String?, jsResult: JsResult?): Boolean {
                // Any confirm from the page acts as a back action: previous page if history
                // exists, otherwise the activity closes.
                if(webView!= null && webView.canGoBack()){
                    webView.goBack()
                }else{
                    finish()
                }
                LogUtils.error(logTag, "onJsConfirm========2====")
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val webProgress: ProgressBar
                webProgress = web_progress
                webProgress.progress = newProgress
                // Hidden only at exactly 100 and shown again for any lower value, such as when the
                // next page starts loading.
                webProgress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }

            @SuppressLint("NewApi")
            override fun onShowFileChooser(webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Kept until onGetToImage or onGetToImageFail answers with id 0; returning true
                // claims the request.
                uriArrayCallback = valueCallback
                showFromWhere(0)

                return true
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri>, s: String?, s1: String?) {
                // Same flow for the single-Uri chooser, answered with id 1.
                uriCallback = valueCallback
                showFromWhere(1)
            }
        }

    }

    /**
     * 处理下载请求
     */
    private fun onDownloadRequested(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Any app that can view the parsed URI handles it.
        startActivity(intent)
    }

    private fun getDataFail(message: String) {
        hideProgress()
        // Ends the loading state started in loadData before reporting the failure.
        toast(message)
    }

    private fun initTitle() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // 在页面布局发生改变时 监听回调
        window.decorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            //隐藏QQ浏览器
            hideQqBrowserButton()
        }

        // Same rule as onKeyDown: web history first, then leave.
        initGoBack { onBackClick() }
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(android.view.View.GONE)

        enableRightImg(R.mipmap.icon_title_share_black) {
            onShareClick()
        }
    }

    //endregion

    //region 2.Override...

    override fun getLayoutResId(): Int {
        return R.layout.activity_grade_publicity_detail
    }

    override fun createPresenter() {

    }

    override fun initViews() {
        // Missing extras become empty strings; they are read before loadData uses them.
        flag = intent?.getStringExtra("flag")?:""
        newsId = intent?.getStringExtra("newsId")?:""
        sourceFrom = intent?.getStringExtra("sourceFrom")?:""

        initTitle()

        initWebView()

        // Observers are registered before loadData so results from the request reach these
        // handlers; they follow this activity's lifecycle.
        model.detailData.observe(this, Observer(::onDetailLoaded))
        model.errorMessage.observe(this, Observer(::onErrorMessage))
        model.errorResId.observe(this, Observer(::onErrorResId))

        loadData()
    }

    override fun onGetToImage(id: Int, imageFile: File, fileUri: Uri) {
        // id matches what showFromWhere received: 0 for the multi-Uri chooser, 1 for the
        // single-Uri one; each callback is cleared after its one answer.
        when (id) {
            0 -> {
                uriArrayCallback?.onReceiveValue(arrayOf(fileUri))
                uriArrayCallback = null
            }
            1 -> {
                uriCallback?.onReceiveValue(fileUri)
                uriCallback = null
            }
        }
    }

    override fun onGetToImageFail(id: Int) {
        when (id) {
            0 -> {
                // Answering null ends the pending request with no file.
                uriArrayCallback?.onReceiveValue(null)
                uriArrayCallback = null
            }
            1 -> {
                uriCallback?.onReceiveValue(null)
                uriCallback = null
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through web history first; only when there is none does the default handling
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(web_view.canGoBack()){
                //goBack()表示返回WebView的上一页面
                web_view.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //endregion
}
