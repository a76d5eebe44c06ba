/*
 * Shows an activity's detail page in a WebView. initViews reads the activity id from the intent,
 * and initData fetches ActivityDetailInfo with the stored uid. On success, loadDetailPage
 * configures the WebView and loads detail_wap_url. The parsed detailInfo feeds the share button,
 * which does nothing until it arrives, and detailUrl feeds the WebViewClient, which keeps
 * same-host links inside and sends others to an external viewer. Page file inputs go through
 * showFromWhere and are answered in onGetToImage or onGetToImageFail, and both the back button and
 * the back key step through web history before closing the page.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ActivityDetailInfo;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.utils.SharUtils;
import com.lornenex.sporteducation.widget.WebViewAndroidInterface;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 活动的webview页面
 */
public class ActivityDetailActivity extends AbstractReadImageActivity implements View.OnClickListener {

    ProgressBar progressBar;

    ImageView backButton;

    TextView titleText;

    ImageView shareButton;

    WebView webView;

    /**
     * Created in the constructor with this class's name and used for the single detail request
     * started from initViews.
     */
    private OkDownLoadData downloader;

    private String activityId;

    /**
     * Set from the response just before the page loads; the WebViewClient compares every link's
     * host against this URL's host.
     */
    private String detailUrl;

    /**
     * Stays null until the detail response parses, so the share button does nothing before then.
     */
    private ActivityDetailInfo detailInfo;

    /**
     * Pending callback from onShowFileChooser; answered once and cleared by the from == 0 branches
     * below.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Pending callback from openFileChooser; answered once and cleared by the from == 1 branches
     * below.
     */
    private ValueCallback<Uri> fileCallback;

    public ActivityDetailActivity() {
        downloader = new OkDownLoadData(getClass().getName());
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void initViews() {
        // Read before initData runs, because the request URL is built from it; a missing extra
        // leaves it null.
        this.activityId = getIntent().getStringExtra("activity_id");
        LogUtils.error("ActivityDetailActivity","ActivityDetailActivity拿到的id是==========="+activityId);
        // Views must be bound before the listeners are attached here and before the response
        // reaches loadDetailPage.
        bindViews();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_bar_back:
                // Steps back through web history first; the page only closes when there is nothing
                // left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }
                break;
            case R.id.share:
                // Guards taps that come before the detail response has been parsed.
                if(detailInfo==null){
                    return;
                }
                SharUtils sharUtils = new SharUtils(this,detailInfo.data.share_url,detailInfo.data.share_logo,detailInfo.data.share_title);
                sharUtils.share();
                break;
            default:
                break;
        }
    }
    private void initData() {
        // An empty string is the fallback when no uid has been stored.
        String uid = SPUtils.getString2("uid","");
        String url = OkNetUrl.buildActivityUrl(uid,activityId);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String rspData) {
                detailInfo = GsonUtils.fromJsonString(rspData, ActivityDetailInfo.class);
                // An unparsable response leaves the page blank; nothing is retried.
                if(detailInfo ==null){
                    return;
                }
                // Posted to the UI thread because loadDetailPage configures and loads the WebView.
                runOnUiThread(() -> this.refreshView());
            }

            private void refreshView(){
                refreshDetailView(detailInfo);
            }
        });
    }

    private void refreshDetailView(ActivityDetailInfo data) {
        loadDetailPage(data);
    }

    private void loadDetailPage(ActivityDetailInfo data) {
        // A response without a data object loads nothing and leaves detailUrl unset.
        if(data.data == null){
            return ;
        }
        LogUtils.error("ActivityDetailActivity","加载的URL是========="+data.data.detail_wap_url);
        detailUrl = data.data.detail_wap_url;
        LogUtils.error("ActivityDetailActivity","加载的URL是========="+detailUrl);
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort((true));        // 保证页面能完全显示 (双击页面自动适应)
        settings.setSupportMultipleWindows(false);  // 不支持多窗口
        settings.setAppCacheEnabled(true);          // 缓存
        settings.setDomStorageEnabled(true);        // HTML5 本地存储
        settings.setJavaScriptEnabled(true);                    //使用javascript脚本方式
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许使用js方式打开新的窗口
        settings.setGeolocationEnabled(true);                  //使用定位
        settings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());//数据库
        settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This later call replaces the NARROW_COLUMNS algorithm set above, so pages are laid out
        // in a single column.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCachePath(this.getFilesDir().getAbsolutePath() + "/cache/");
        // 20 * 1024 * 1024 = 20,971,520 bytes of application cache.
        settings.setAppCacheMaxSize(20 * 1024 * 1024);

        // Exposes WebViewAndroidInterface to page scripts under the name android; the Function1
        // handed to it ignores its string and returns null.
        webView.addJavascriptInterface(new WebViewAndroidInterface(webView,this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return null;
            }
        }), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 其他站点的链接交给系统浏览器打开
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(detailUrl).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                             FileChooserParams fileChooserParams) {
                String i = "onShowFileChooser ";
                LogUtils.error("ActivityDetailActivity",i);
                // Kept until the image flow reports back; the 0 passed below pairs with the from
                // == 0 branches that answer this array callback.
                filePathCallback = callback;
                showFromWhere(0);// 选择图片 照片或摄像
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                String i = "openFileChooser s:" + acceptType + " s1:" + capture;
                LogUtils.error("ActivityDetailActivity",i);
                fileCallback = callback;
                showFromWhere(1);// 选择图片 照片或摄像
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                LogUtils.error("ActivityDetailActivity","onJsAlert============s:"+s+"  s1:"+s1);
                // An alert with no message is cancelled at once, without a dialog.
                if(TextUtils.isEmpty(s1)){
                    jsResult.cancel();
                    return true;
                }
                // The dialog's button only cancels the JsResult, which releases the page's pending
                // alert call.
                dialogShowMessage(-1, "提示", s1, "确定", Gravity.CENTER, (View v) -> cancelJsResult(jsResult, v) , false, false);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                LogUtils.error("ActivityDetailActivity","onJsConfirm:s:"+s+" s1:"+s1);
                // Any confirm request is handled as a back action: history back if possible,
                // otherwise the page closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
            private void cancelJsResult(JsResult jsResult, View v) {
                jsResult.cancel();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String i = "onProgressChanged newProgress:" + newProgress;
                LogUtils.error("ActivityDetailActivity",i);
                if (progressBar != null) {
                    try {
                        // 100 means loading finished, so the bar hides; any lower value shows the
                        // bar with that value as its progress.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.loadUrl(detailUrl);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped, scripts are disabled and history and child views are cleared before
        // destroy, all ahead of super.onDestroy.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetToImage(int from, File realFile, Uri uri) {
            // 0 answers the array callback from onShowFileChooser with a one-element array;
            // clearing it afterwards keeps each chooser request to one answer.
            if (from == 0) {
                // 5.0的callback
                Uri[] dataUris = new Uri[]{uri};
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(dataUris);
                    filePathCallback = null;
                }
            } else if (from == 1) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            }
    }

    @Override
    public void onGetToImageFail(int from) {
            // Delivering null tells the page that no file was chosen, which releases its pending
            // file input.
            if (from == 0) {
                // 5.0的callback
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else if (from == 1) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
    }

    /*
    webView后退
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only leaves the page when the WebView has no history left; otherwise it is
        // consumed as a history step.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from initViews; every view field stays null until this runs.
     */
    void bindViews() {
        backButton = findViewById(R.id.course_bar_back);
        titleText = findViewById(R.id.course_title);
        shareButton = findViewById(R.id.share);
        webView = findViewById(R.id.web);
        progressBar =  findViewById(R.id.web_progress);
    }
}
