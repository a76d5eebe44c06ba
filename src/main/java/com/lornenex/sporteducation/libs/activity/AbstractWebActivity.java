/*
 * Hosts a web page in an X5 WebView and bridges it to the app. A subclass stores the user id and
 * start URL with setWebParams, may fix the title with configureTitle, and hands its WebView and
 * ProgressBar to setupWebView before calling showWeb. setupWebView must come first, because
 * showWeb, onKeyDown and the video-mode methods use webView without a null check. Page scripts
 * call the object registered as "android" to close the screen, start a payment, jump through
 * FocusLink or switch X5 video modes. File-chooser requests save their callback and call
 * showFromWhere with 0 or 1, and onGetToImage or onGetToImageFail passes the result back under the
 * same code.
 */
package com.lornenex.sporteducation.libs.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.utils.AppConfig;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbstractWebActivity extends AbstractReadImageUseBaseActivity {
    /**
     * Assigned only in setupWebView; onDestroy is the only method here that checks it for null.
     */
    private WebView webView = null;
    /**
     * Also overwritten in shouldOverrideUrlLoading with each URL the page navigates to, so a later
     * showWeb reloads the last navigated URL rather than the first one.
     */
    private String url = null; // 最终访问的url
    private String referrer = null;
    private String title = ""; // 界面title
    private String extraUrl = null;
    /**
     * When null or empty, startOrderPay opens LogInActivity instead of the payment screen.
     */
    private String userId = null;
    private String placeholderText = null;
    /**
     * Pending single-file chooser callback (code 1); it is cleared after one delivery so the next
     * chooser request can set it again.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-file chooser callback (code 0), handled the same way as uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * While true, onReceivedTitle copies each page title into the activity title;
     * configureTitle(false, ...) fixes the title instead.
     */
    private boolean autoTitle = true;

    /** 用于与h5交互 */
    class JSAndroidInterface {

        @JavascriptInterface
        public void goBack() {
            LogUtils.error("AbstractWebActivity",
                "         -----------finish()-----------         ");
            finish();
        }

        /** 用于支付 */
        @JavascriptInterface
        public void gotoUnivSportOrder(String order) {
            LogUtils.error("AbstractWebActivity",
                "---gotoUnivSportOrder(String line ) -----" + order);
            // Expects "number-target": "A12-vip" gives order_number "A12" and order_to "vip", and
            // "A-B-C" uses only "A" and "B". Input with no "-" throws
            // ArrayIndexOutOfBoundsException and a null order throws NullPointerException; both
            // are caught and only logged.
            try {
                String[] s = order.split("-");
                String order_number = s[0];
                String order_to = s[1];

                startOrderPay(order_number, order_to);
            } catch (Exception e) {
                LogUtils.error("AbstractWebActivity", "AbstractWebActivity" + e);
            }

        }

        /**
         * 参数为含 action、action_id、action_text 的 JSON
         */
        @JavascriptInterface
        public void gotoUnivsportJump(String actionObject) {
            // Malformed JSON is caught and printed; a missing key becomes "" through optString, so
            // FocusLink always receives non-null strings.
            try {
                JSONObject action = new JSONObject(actionObject);
                String actionName = action.optString("action", "");
                String action_id = action.optString("action_id", "");
                String action_text = action.optString("action_text", "");
                FocusLink.handleAction(AbstractWebActivity.this, actionName, action_id, action_text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void webFinish() {
            LogUtils.error("AbstractWebActivity", "web结束==========");
            finish();
        }

        @JavascriptInterface
        public void onCustomButtonClicked() {
            // Runs on the UI thread because the X5 extension is a view object and this callback
            // comes from the script bridge.
            runOnUiThread(() -> restoreWebkit());
        }

        @JavascriptInterface
        public void onLiteWndButtonClicked() {
            runOnUiThread(() -> applyLiteWndParams());
        }

        @JavascriptInterface
        public void onPageVideoClicked() {
            runOnUiThread(() -> applyPageFullScreenParams());
        }

        @JavascriptInterface
        public void onX5ButtonClicked() {
            runOnUiThread(() -> applyX5FullScreenParams());
        }
    }

    /**
     * Standard full screen, small window off, DefaultVideoScreen 2. Like the three methods below,
     * it does nothing, not even the toast, when getX5WebViewExtension() returns null.
     */
    private void restoreWebkit() {
        if (webView.getX5WebViewExtension() != null) {
            ToastUtils.showToast("恢复webkit初始状态");
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Turns the small floating video window on and uses X5 full screen.
     */
    private void applyLiteWndParams() {
        if (webView.getX5WebViewExtension() != null) {
            ToastUtils.showToast("开启小窗模式");
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * DefaultVideoScreen 1 with both flags false keeps video full screen inside the page.
     */
    private void applyPageFullScreenParams() {
        if (webView.getX5WebViewExtension() != null) {
            ToastUtils.showToast("页面内全屏播放模式");
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1);// 1:普通全屏;2:X5
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Same flags as page full screen, but DefaultVideoScreen 2.
     */
    private void applyX5FullScreenParams() {
        if (webView.getX5WebViewExtension() != null) {
            ToastUtils.showToast("开启X5全屏播放模式");
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    private void startOrderPay(String order_number, String order_to) {

        // The login screen is opened without the order, so the user must start the payment again
        // after signing in.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShort(this, "请先登录");
            startActivity(new Intent(this, LogInActivity.class));
            return;
        }

        LogUtils.error("AbstractWebActivity", order_number + "  ===  " + order_to);

        // OrderPayActivity reads the order through these extras; the MIME type "course" is set on
        // the intent as well.
        startActivity(new Intent(AbstractWebActivity.this, OrderPayActivity.class)
            .putExtra("uid", userId).putExtra("order_number", order_number)
            .putExtra("order_to", order_to).setType("course"));
    }

    /**
     * Runs on every layout change of the decor view. It searches the whole window for views whose
     * text contains the label and hides only the first match, so a second match stays visible. The
     * layout arguments are not used.
     */
    private void hideQqBrowserView(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
        ArrayList<View> outViews = new ArrayList<View>();
        getWindow().getDecorView().findViewsWithText(outViews, "QQ浏览器",
            View.FIND_VIEWS_WITH_TEXT);
        outViews.size();
        if (outViews.size() > 0) {
              outViews.get(0).setVisibility(View.GONE);
        }

    }

    /**
     * Only the URL is used; the download is handed to whichever app handles ACTION_VIEW for it.
     */
    private void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimeType,
        long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    protected void showWeb() {
        Log.i("AbstractWebActivity", "showWeb: 最终访问的url=" + url);
        webView.loadUrl(url);
    }

    // 设置界面标题
    protected void configureTitle(boolean autoTitle, String title) {
        this.autoTitle = autoTitle;
        if (!autoTitle) {
            this.title = title;
        }

    }

    protected void setWebParams(String userId, String url, String referrer, String extraUrl) {
        this.userId = userId;
        this.url = url;
        this.referrer = referrer;
        this.extraUrl = extraUrl;
    }

    protected void setupWebView(WebView webView, final ProgressBar progressBar) {

        // Sets a translucent window pixel format before the WebView is attached to this activity.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Registered once for each setupWebView call, so calling setupWebView twice adds a second
        // listener.
        getWindow().getDecorView().addOnLayoutChangeListener(
            (View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) ->
                hideQqBrowserView(v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                    oldBottom));

        this.webView = webView;
        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        // SINGLE_COLUMN is set again below, and the later call replaces this value.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);// 是否用缩放控件控制
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 使用单列显示
        webSettings.setTextSize(WebSettings.TextSize.NORMAL); // 正常字体大小
        // With LOAD_NO_CACHE, pages are fetched from the network even though the app cache is
        // switched on above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存

        webSettings.setAppCachePath(this.getFilesDir().getAbsolutePath() + "/cache/");
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小为20M

        webView.addJavascriptInterface(new JSAndroidInterface(), "android");

        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {

            openDownloadUrl(downloadUrl, userAgent, contentDisposition, mimeType, contentLength);

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true cancels the load, so mailto links do nothing and are not recorded
                // in url.
                if (url.startsWith("mailto")) {
                    return true;
                }
                AbstractWebActivity.this.url = url;
                LogUtils.info("AbstractWebActivity", "shouldOverrideUrlLoading: 跳转的url="+AbstractWebActivity.this.url);
                // When AppConfig.openFile returns true the WebView does not load the URL; url has
                // already been updated.
                if (AppConfig.openFile(AbstractWebActivity.this, url)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // The clicked view is ignored; the alert is always cancelled, never confirmed.
            private void cancelResult(final JsResult result, final View clickedView) {
                result.cancel();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                LogUtils.errorWithContext(AbstractWebActivity.this,
                    "onJsAlert============s:" + url + "  s1:" + message);

                // An empty alert is cancelled at once without a dialog; returning true stops the
                // default alert.
                if (TextUtils.isEmpty(message)) {
                    result.cancel();
                    return true;
                }
                // The script that called alert stays blocked until the button runs cancelResult.
                dialogShowMessage(0xFFFFFFFF, "提示", message, "确定", Gravity.CENTER,
                    (View clickedView) -> cancelResult(result, clickedView), false, false);

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    finish();
                }
                LogUtils.errorWithContext(AbstractWebActivity.this, "弹窗关闭========2====");
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and nothing here shows it again, so later page loads
                // show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (AbstractWebActivity.this.autoTitle) {
                    AbstractWebActivity.this.title = title;
                    setTitle(title);
                }
            }

            // 0：多选回调
            @Override
            public boolean onShowFileChooser(WebView webView,
                ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Code 0 is matched in onGetToImage and onGetToImageFail; returning true tells the
                // WebView the app handles the chooser.
                uploadMessageArray = filePathCallback;
                showFromWhere(0);
                return true;
            }

            // 1：单选回调
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
                // Older single-file chooser path; code 1 routes the result back to uploadMessage.
                uploadMessage = uploadMsg;
                showFromWhere(1);
            }

        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 切换为横屏
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 切换为竖屏
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The child views are removed and the WebView destroyed before super.onDestroy, so its
        // resources are released while the activity still exists.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onGetToImage(int type, File file, Uri fileUri) {
        // type must match the code passed to showFromWhere. For 0 the single Uri is wrapped in a
        // one-item array, then the callback is cleared so it is used only once.
        if (type == 0) {
            Uri[] imgPaths = new Uri[]{fileUri};
            uploadMessageArray.onReceiveValue(imgPaths);
            uploadMessageArray = null;
        } else if (type == 1) {
            uploadMessage.onReceiveValue(fileUri);
            uploadMessage = null;
        }
    }

    @Override
    public void onGetToImageFail(int type) {
        // Passing null reports a cancelled selection to the page, which lets the next chooser
        // request go ahead.
        if (type == 0) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        } else if (type == 1) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history first; only on the first page does it fall
        // through to the default, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent session tracking needs each onPause to pair with the onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
