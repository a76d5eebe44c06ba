/*
 * Shows the share panel for one link, via OnekeyShare. share() fills in title, text, link and an
 * image, with a fixed logo URL when imageUrl is blank. It adds two custom entries: one copies the
 * URL to the clipboard, the other opens an SMS app with the URL as body. A callback then rewrites
 * text and image for Sina Weibo only. The activity is held weakly and read through
 * activityRef.get() at each use.
 */
package com.lornenex.sporteducation.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

import java.lang.ref.WeakReference;

public class SharUtils {

    /**
     * A weak reference, so a pending share panel does not stop the activity from being garbage
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private String url;
    private String imageUrl;
    private String text;
    private String title;

    /**
     * This constructor leaves text null, so the panel shares no body text.
     */
    public SharUtils(Activity activity, String url, String imageUrl, String title) {
        activityRef = new WeakReference<>(activity);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public SharUtils(Activity activity, String url, String imageUrl, String title, String text) {
        activityRef = new WeakReference<>(activity);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.text = text;
    }

    public void share() {
        // Nothing is shown when utils.isBlankOrFalse(url) holds.
        if (utils.isBlankOrFalse(url) || null == activityRef) {
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);

        oks.setTitleUrl(url);
        oks.setText(text);
        // A blank imageUrl falls back to the fixed logo URL. The Weibo callback repeats the same
        // fallback.
        if (utils.isBlankOrFalse(imageUrl)) {
            oks.setImageUrl("https://assets.example/Public/M/Image/share_logo.png");
        } else
            oks.setImageUrl(imageUrl);

        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        // The site name is read from the application, not from the activity.
        oks.setSite(BaseApplication.getInstance().getString(R.string.app_name));
        oks.setSiteUrl(url);

        // Both custom-entry icons are decoded from app resources through the application instance.
        Bitmap link = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.fuzhilianjie);
        Bitmap dx = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.duanxin);
        // The custom entry labelled "copy link" puts the share URL on the clipboard as a raw URI
        // and then shows a "copied" toast.
        oks.setCustomerLogo(link, "复制链接", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ClipboardManager cmb = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(url)));
                            }
                        });

                        ToastUtils.showShort(activityRef.get(), "复制成功");
                    }
                }
        );
        // The custom entry labelled "SMS" opens an app for an empty "smsto:" recipient with the
        // URL as the message body.
        oks.setCustomerLogo(dx, "短信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        sendIntent.putExtra("sms_body", url);
                        // resolveActivity is checked first, so when no SMS app is installed a
                        // toast ("no suitable SMS app found") is shown instead of starting the
                        // intent.
                        if (sendIntent.resolveActivity(activityRef.get().getPackageManager()) != null) {
                            activityRef.get().startActivity(sendIntent);
                        } else {
                            ToastUtils.showShort(activityRef.get(), "没有找到合适的短信应用");
                        }
                    }
                });
            }
        });

        // The customize callback runs per platform at share time and can override the values set
        // above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        // 启动分享GUI
        oks.show(activityRef.get());
    }

    // 新浪微博分享内容定制
    class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(title+url);
                if (!utils.isBlankOrFalse(imageUrl)) {
                    paramsToShare.setImageUrl(imageUrl);
                } else {
                    paramsToShare.setImageUrl("https://assets.example/Public/M/Image/share_logo.png");
                }

            }

        }

    }
}
