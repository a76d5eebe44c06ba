/*
 * Shows a web page named in the fragment's arguments in a Tencent X5 WebView, and wires the host
 * activity's share icon to a ShareSDK one-key share dialog. onCreateView casts the host to
 * ZBProjectListActivity and binds webview and webProgress through ButterKnife. onStart reads the
 * page URL and the share fields from the arguments, sets the share icon's listener, and loads the
 * page. Because of that, onCreateView must run before onStart. The share fields are shared state:
 * the dialog, its copy-link and SMS entries and the Weibo customizer all read whatever values the
 * latest onStart stored.
 */
package com.lornenex.sporteducation.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ZBProjectListActivity;
import com.lornenex.sporteducation.utils.utils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/*
 * 榜单3-----数据渲染  的fragment
 * */
public class FragmentZB3Datas extends Fragment {
    private View rootView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    /**
     * Host activity, cast in onCreateView, so the cast throws ClassCastException if this fragment
     * sits in any other activity; it is used for the share icon lookup, toasts, the clipboard and
     * showing the share UI.
     */
    private ZBProjectListActivity activity;
    private String bobaoUrl;
    /**
     * Filled from the arguments on every onStart and read later, at click or share time, by
     * showShareDialog and ShareContentCustomizeDemo.
     */
    String shareTitle, shareIntro, shareLogo, shareUrl;
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());

    @Override
    public void onStart() {
        super.onStart();
        // Arguments must be read before initData, because initData decides what to load from
        // bobaoUrl; both steps run again on each start, so the page reloads and the listener is
        // set again.
        loadArgsAndBindShare();
        initData();
    }

    private void loadArgsAndBindShare() {
        // getArguments() is used without a null check, so a fragment created without an arguments
        // bundle fails here with NullPointerException.
        bobaoUrl = getArguments().getString("bobao_url");
        shareIntro = getArguments().getString("share_intro");
        shareLogo = getArguments().getString("share_logo");
        shareTitle = getArguments().getString("share_title");
        shareUrl = getArguments().getString("share_url");

        // The icon is looked up in the activity's view tree, not in rootView, so zb_bar_share must
        // belong to the activity layout.
        ImageView shareImag = activity.findViewById(R.id.zb_bar_share);
        shareImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(bobaoUrl)) {
            // A parameter is appended with '&', so bobaoUrl is expected to already carry a query
            // string; for example, a URL ending in ?id=5 is loaded ending in ?id=5&app_location=Y.
            webview.loadUrl(bobaoUrl + "&app_location=Y");
            final WebSettings mWebSettings = webview.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    webProgress.setProgress(i);
                    if (i == 100) {
                        webProgress.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // A null or empty URL loads nothing and only shows a short toast, so the WebView stays
            // blank.
            ToastUtils.showShort(activity, "暂无数据");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (ZBProjectListActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_zb_datas, null);
        // Fills webview and webProgress from rootView; initData in onStart depends on both being
        // set.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    //分享
    private void showShareDialog() {
        LogUtils.errorWithContext(activity, "分享的URL===========" + shareUrl);
        // When utils.isBlankOrFalse reports the share URL as blank or false, no dialog is shown at
        // all.
        if (utils.isBlankOrFalse(shareUrl)) {
            return;
        } else {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(shareTitle);
            oks.setTitleUrl(shareUrl);
            oks.setText(shareIntro);

            // Falls back to a fixed image URL when no logo came in the arguments.
            if (utils.isBlankOrFalse(shareLogo)) {
                oks.setImageUrl("https://www.edu-share.example/Public/M/Image/share_logo.png");
            } else {
                oks.setImageUrl(shareLogo);
            }
            oks.setUrl(shareUrl);
            oks.setComment("我是测试评论文本");
            oks.setSite(activity.getString(R.string.app_name));
            oks.setSiteUrl(shareUrl);
            // Both icons are decoded from resources each time the dialog opens, and serve as the
            // images of the two custom entries added below.
            Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.fuzhilianjie);
            Bitmap disableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.duanxin);
            String label = "复制链接";

            // Copy-link entry: puts shareUrl on the clipboard as a raw URI clip labelled "Label";
            // the toast is shown from the click handler itself, not from the posted runnable.
            oks.setCustomerLogo(enableLogo, label, new View.OnClickListener() {
                public void onClick(View v) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(shareUrl)));
                        }
                    });
                    ToastUtils.showShort(activity, "复制成功");
                }
            });
            String msgLable = "短信";
            // SMS entry: opens an ACTION_VIEW intent with the SMS directory MIME type, with
            // shareUrl as the sms_body extra.
            oks.setCustomerLogo(disableLogo, msgLable, new View.OnClickListener() {
                public void onClick(View v) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setType("vnd.android-dir/mms-sms");
                            intent.putExtra("sms_body", shareUrl);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
            // The callback runs per chosen platform and can override the parameters set above
            // before the share is sent.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
            // 启动分享GUI
            oks.show(activity);
        }
    }

    /**
     * Reads the fragment's share fields at share time. Only for Sina Weibo, it replaces the text
     * with shareTitle followed directly by shareUrl (no separator) and picks shareLogo or a fixed
     * fallback image; every other platform keeps the parameters built in showShareDialog.
     */
    class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(shareTitle + shareUrl);
                if (!utils.isBlankOrFalse(shareLogo)) {
                    paramsToShare.setImageUrl(shareLogo);
                } else {
                    paramsToShare.setImageUrl("https://www.edu-share.example/uploadfile/upload/arc/20170320/58cf450b57302.jpg");
                }
            }
        }
    }

}
