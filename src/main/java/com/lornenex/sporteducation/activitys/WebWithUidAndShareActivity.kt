/*
 * Shows a web page in the X5 WebView and can add the stored uid to its url and offer a share
 * dialog for it. All three launchers build one Intent whose extras onCreate reads. onCreate then
 * sets up the views and clients and calls loadPage, which keeps the exact string it loaded in
 * loadedUrl. onResume compares withUid(url) with loadedUrl and reloads when they differ. share
 * picks its link from homeUrl, the WebView's current url or url. File chooser callbacks are held
 * until onActivityResult answers them.
 */
package com.lornenex.sporteducation.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UrlTool
import com.lornenex.scanner.scan.ScanCaptureActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.widget.WebViewAndroidInterface
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Web page opened from a link action ("wap" and its variants in FocusLink / KTLink).
 *
 * uidType: TYPE_UID_NO loads the url as given; TYPE_UID_JUST_SHOW adds the logged-in uid to the
 * page that is loaded; TYPE_UID_USE_SHARE adds it to the page and to the shared link as well.
 * shareType: TYPE_SHARE_NO hides the share button; TYPE_SHARE_HOME_PAGE shares the url the screen
 * was opened with; TYPE_SHARE_CURRENT_PAGE shares the page shown when the button is tapped.
 * The page title follows the page unless a title was given. The page's JavaScript reaches the app
 * through WebViewAndroidInterface ("android"), which may set [url] (a login action) so that the
 * page reloads it when the screen comes back.
 */
class WebWithUidAndShareActivity : AppCompatActivity() {

    /** The page to show; reloaded on resume when it differs from what is loaded. */
    var url: String = ""
    /** Title shown and shared; set by the page through web_navTitleClick too. */
    var pageTitle: String = ""
    lateinit var titleView: TextView

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Each holds one of the companion's TYPE_ strings. For uidType, anything other than
     * TYPE_UID_NO, even an unknown string, adds the uid to the loaded page. For shareType,
     * anything other than TYPE_SHARE_NO and TYPE_SHARE_CURRENT_PAGE shares homeUrl.
     */
    private var uidType = TYPE_UID_NO
    private var shareType = TYPE_SHARE_NO
    /**
     * True when the intent carried a non-empty title; onReceivedTitle then leaves pageTitle alone.
     */
    private var fixedTitle = false
    private var description = ""
    /**
     * The url the screen was opened with, set only in onCreate. Both the same-host test for links
     * and home-page sharing depend on it.
     */
    private var homeUrl = ""
    /**
     * The exact string loadPage last gave the WebView, uid included. Links followed inside the
     * page do not change it.
     */
    private var loadedUrl: String? = null
    /**
     * At most one of the two is pending: each chooser entry point clears both first, and
     * onActivityResult answers and nulls both.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_with_uid_and_share)
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        homeUrl = url
        uidType = intent.getStringExtra(EXTRA_UID_TYPE) ?: TYPE_UID_NO
        shareType = intent.getStringExtra(EXTRA_SHARE_TYPE) ?: TYPE_SHARE_NO
        description = intent.getStringExtra(EXTRA_DESCRIPTION) ?: ""
        val title = intent.getStringExtra(EXTRA_TITLE)
        // isEmpty treats a missing extra and an empty one alike, so an empty title lets the page's
        // own titles take over.
        fixedTitle = !TextUtils.isEmpty(title)
        pageTitle = title ?: ""

        titleView = findViewById(R.id.web_uid_share_title)
        titleView.text = pageTitle
        progressBar = findViewById(R.id.web_uid_share_progress)
        webView = findViewById(R.id.web_uid_share_web)
        findViewById<View>(R.id.web_uid_share_back).setOnClickListener { onBackPressed() }
        val shareView = findViewById<ImageView>(R.id.web_uid_share_share)
        shareView.visibility = if (shareType == TYPE_SHARE_NO) View.GONE else View.VISIBLE
        shareView.setOnClickListener { share() }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // Page scripts reach this object as window.android; it receives the WebView and this
        // activity.
        webView.addJavascriptInterface(WebViewAndroidInterface(webView, this) { }, "android")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 其他站点的链接交给系统浏览器打开
                if (!TextUtils.equals(Uri.parse(url).host, Uri.parse(homeUrl).host)) {
                    // If no app can handle the url, startActivity throws. The exception is printed
                    // and the link is still reported as handled.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Same-host links load here without the uid, so only loadPage puts the uid into a
                // url.
                view.loadUrl(url)
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // Hidden once progress reaches 100, shown again whenever a new load reports less.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // An empty or null page title keeps the title already shown.
                if (!fixedTitle && !TextUtils.isEmpty(title)) {
                    pageTitle = title ?: ""
                    titleView.text = pageTitle
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Any earlier callback is answered with null before this one is kept.
                clearUploadCallbacks()
                uploadMessageArray = filePathCallback
                // Accepts any openable file; the result comes back through onActivityResult under
                // REQUEST_FILE.
                startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"),
                    REQUEST_FILE
                )
                // Returning true tells the WebView that filePathCallback will be called by the
                // app.
                return true
            }

            // This single-Uri variant shares REQUEST_FILE with the array variant and is answered
            // with one Uri instead of an array.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                clearUploadCallbacks()
                uploadMessage = uploadMsg
                startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"),
                    REQUEST_FILE
                )
            }
        }
        loadPage()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the uid-bearing url differs from what was loaded. Example: with
        // TYPE_UID_JUST_SHOW, a page loaded while no uid was stored, and a uid stored since,
        // withUid now returns a different string and the page loads again. Right after onCreate
        // the two strings are equal, so the page is not loaded twice.
        if (loadedUrl != null && withUid(url) != loadedUrl) {
            loadPage()
        }
    }

    private fun loadPage() {
        val page = withUid(url)
        loadedUrl = page
        webView.loadUrl(page)
    }

    /** The url with the logged-in uid added, when uidType asks for it and someone is logged in. */
    private fun withUid(link: String): String {
        // The uid is read on every call, so a login or logout between calls changes the result.
        val uid = SPUtils.getString2("uid", "")
        // Nothing is appended for TYPE_UID_NO, when no uid is stored, or when the link is empty.
        if (uidType == TYPE_UID_NO || TextUtils.isEmpty(uid) || TextUtils.isEmpty(link)) return link
        return UrlTool.appendParam(link, "uid", uid)
    }

    private fun share() {
        // For TYPE_SHARE_CURRENT_PAGE the WebView's current url is shared. If that url is null or
        // still equal to loadedUrl, which may carry the uid, the plain url is shared instead.
        // Every other shareType shares homeUrl.
        val link = if (shareType == TYPE_SHARE_CURRENT_PAGE) webView.url?.takeIf { it != loadedUrl } ?: url else homeUrl
        // Only TYPE_UID_USE_SHARE puts the uid into the shared link, and only when a uid is
        // stored.
        val shared = if (uidType == TYPE_UID_USE_SHARE) withUid(link) else link
        val bean = ShareBean()
        bean.title = pageTitle
        bean.desc = description
        bean.link = shared
        ShareUtils.showShareDialog(this, bean)
    }

    /** Answers a pending file choice with nothing, so the page can ask again. */
    fun clearUploadCallbacks() {
        uploadMessage?.onReceiveValue(null)
        uploadMessage = null
        uploadMessageArray?.onReceiveValue(null)
        uploadMessageArray = null
    }

    /** Opens the QR code scanner for the logged-in user. */
    fun scanQrCode() {
        ScanCaptureActivity.start(this, SPUtils.getUid())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file chooser's request code is handled.
        if (requestCode != REQUEST_FILE) return
        // A cancelled pick, or a result with no data, gives null, and that null is still delivered
        // to end the page's pending choice.
        val picked = if (resultCode == RESULT_OK) data?.data else null
        // The array callback gets a one-element array, or null when nothing was picked. Whichever
        // callback is set is answered and then cleared.
        uploadMessageArray?.onReceiveValue(picked?.let { arrayOf(it) })
        uploadMessageArray = null
        uploadMessage?.onReceiveValue(picked)
        uploadMessage = null
    }

    override fun onBackPressed() {
        // Back first walks the WebView history; the screen closes only when there is no history
        // left. The toolbar back button also goes through here.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * These exact strings travel in the uidType and shareType extras, so launch callers should
         * pass them.
         */
        const val TYPE_UID_NO = "TYPE_UID_NO"
        const val TYPE_UID_JUST_SHOW = "TYPE_UID_JUST_SHOW"
        const val TYPE_UID_USE_SHARE = "TYPE_UID_USE_SHARE"
        const val TYPE_SHARE_NO = "TYPE_SHARE_NO"
        const val TYPE_SHARE_HOME_PAGE = "TYPE_SHARE_HOME_PAGE"
        const val TYPE_SHARE_CURRENT_PAGE = "TYPE_SHARE_CURRENT_PAGE"

        private const val EXTRA_URL = "url"
        private const val EXTRA_UID_TYPE = "uidType"
        private const val EXTRA_SHARE_TYPE = "shareType"
        private const val EXTRA_EVENT_BANNER = "eventBanner"
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DESCRIPTION = "description"
        /**
         * onActivityResult matches this code for both file chooser variants.
         */
        private const val REQUEST_FILE = 1201

        @JvmStatic
        fun launch(context: Context, url: String?, uidType: String, shareType: String, eventBanner: String?, action: String?) {
            // Both shorter launchers delegate to launchWithDescription and pass null for the title
            // and description they omit.
            launchWithDescription(context, url, uidType, shareType, eventBanner, action, null, null)
        }

        @JvmStatic
        fun launchWithTitle(context: Context, url: String?, uidType: String, shareType: String, eventBanner: String?, action: String?, title: String?) {
            launchWithDescription(context, url, uidType, shareType, eventBanner, action, title, null)
        }

        @JvmStatic
        fun launchWithDescription(
            context: Context, url: String?, uidType: String, shareType: String, eventBanner: String?,
            action: String?, title: String?, description: String?
        ) {
            val intent = Intent(context, WebWithUidAndShareActivity::class.java)
            // A null url is stored as an empty string.
            intent.putExtra(EXTRA_URL, url ?: "")
            intent.putExtra(EXTRA_UID_TYPE, uidType)
            intent.putExtra(EXTRA_SHARE_TYPE, shareType)
            intent.putExtra(EXTRA_EVENT_BANNER, eventBanner)
            intent.putExtra(EXTRA_ACTION, action)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DESCRIPTION, description)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
