/*
 * Provides the app's sharing service, reached through the router path and built on ShareSDK's
 * one-key share panel and the WeChat open SDK. showShareDialog and shareToPlatform fill an
 * OnekeyShare with the bean's title, link, description and image, download and compress a remote
 * image first when one is given, then show the panel. After the full panel is shown, a short
 * polling watcher held in the static subscription finds the WeChat friends entry and replaces its
 * click handling, so that beans with share_link go out as a mini program message through
 * shareMiniProgram. shareBitmap shares a local bitmap, sending it straight through the WeChat API
 * for the two WeChat platforms and through the panel for the others.
 */
package com.lornenex.sporteducation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.arouter.ShareInterface;
import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.BitmapUtil;
import com.lornenex.baselib.utils.ThreadUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.alranex.utils.GlideUtils;
import com.mob.tools.MobUIShell;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.wildma.idcardcamera.utils.ImageUtils;
import com.zy.libs.utils.QuickWorkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description: 分享工具类
 */
@Route(path = "/service/share_utils")
public class ShareUtils implements ShareInterface {

    /**
     * Router-facing entry point that delegates to showShareDialog, which quietly returns on a null
     * context or bean.
     */
    @Override
    public void shareContent(@NotNull Context context, @NotNull ShareBean bean) {
        showShareDialog(context, bean);
    }

    /**
     * Needs no setup, because every share builds its own objects in the static helpers below.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 分享不是图片的时候
     */
    static void shareWithLogoImage(final OnekeyShare share, final String logo, final Context context, final ShareBean bean) {
        // Applied to every platform picked from the panel: the share type is overwritten with one
        // fixed value just before the params are sent.
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(4);
            }
        });
        // The panel is shown only from inside these callbacks, so nothing appears until the logo
        // load either finishes or fails.
        GlideUtils.getGlideFile(context, logo, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // On a failed load the default hosted image is used and the panel is shown at
                // once, without starting the WeChat button watcher, so the WeChat entry keeps
                // ShareSDK's own handling on this path.
                share.setImageUrl("https://www.share-host.example/Public/M/Image/share_logo.png");
                share.show(context);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The cache file is named after the current millisecond time, so shares made at
                // different moments do not overwrite each other's source file.
                String saveFilePath = new StringBuffer()
                        .append(context.getCacheDir().getAbsolutePath())
                        .append(File.separator)
                        .append(System.currentTimeMillis())
                        .append(".jpg")
                        .toString();

                ImageUtils.save(resource, saveFilePath, Bitmap.CompressFormat.JPEG);

                // Luban compresses the saved JPEG asynchronously, and the panel is shown only from
                // onSuccess; onError is empty, so a failed compression shows no panel.
                Luban.with(context).load(saveFilePath).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        share.setImagePath(file.getAbsolutePath());
                        share.show(context);
                        // The watcher starts after show so that it polls while the panel activity
                        // is coming up.
                        startWechatButtonWatcher(context, bean);
                    }

                    @Override
                    public void onError(int index, Throwable e) {

                    }
                }).launch();
                return false;
            }
        });
    }

    /**
     * intervalRange(0, 5, 0, 300 ms) emits 0, 1, 2, 3 and 4 at 0, 300, 600, 900 and 1200 ms, and
     * each tick is observed on the main thread so the view tree can be walked and changed. Any
     * earlier watcher is disposed first, so at most one runs at a time.
     */
    static void startWechatButtonWatcher(Context context, ShareBean bean) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = Observable.intervalRange(0, 5, 0, 300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    attachWechatClickListener(context, bean, aLong);
                });
    }

    /**
     * Shared by all calls; it holds the current watcher so that a new share can cancel the
     * previous one.
     */
    static Disposable subscription;


    /**
     * 在分享面板中查找“微信好友”按钮并替换其点击事件
     */
    private static void attachWechatClickListener(Context context, ShareBean bean, Long aLong) throws Exception {

        // Requires the application object to be MyAppliction, otherwise the cast fails. With no
        // current activity there is nothing to patch on this tick, and a later tick may find one.
        Activity activity = ((MyAppliction) context.getApplicationContext()).currentActivityRef.get();
        if (activity == null) {
            return;
        }
        // Only the ShareSDK panel host is inspected; any other foreground activity is left
        // untouched.
        if (activity instanceof MobUIShell) {
            ViewGroup decoratorView = (ViewGroup) activity.getWindow().getDecorView();

            // The label is matched by its exact text, so if the panel's label differs, nothing
            // matches and WeChat keeps its default handling.
            TextView textView = findTextViewByText(decoratorView, "微信好友");

            if (textView != null) {
                // The listener is set on the label's parent view, not on the TextView itself. Each
                // later tick sets it again, which only replaces the same handler.
                View parent = (View) textView.getParent();
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 无小程序信息直接分享链接
                        if (TextUtils.isEmpty(bean.share_link)) {
                            // With an empty share_link, shareToPlatform shares through ShareSDK
                            // directly to WeChat.
                            shareToPlatform(context, bean, Wechat.NAME);
                        } else {
                            shareMiniProgram(context, bean);
                        }
                        // Closes the panel after the share has been handed off.
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * @param parentView     需要查找的控件会在它的一颗View树的控件
     * @param findContentStr 需要查找到控件上的文本内
     * @return 返回找到的TextView
     */
    static TextView findTextViewByText(View parentView, String findContentStr) {
        // Pre-order, depth-first search: a node matches only when it is a TextView whose whole
        // text equals findContentStr. The loop stops at the first match, so when two TextViews
        // read the same text, the earlier one in child order wins; null means no match was found.
        TextView find = null;
        if (parentView instanceof TextView) {
            find = ((TextView) parentView);
            String txt = find.getText().toString();
            if (!findContentStr.equals(txt)) {
                find = null;
            }
        }
        if (parentView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parentView).getChildCount() && find == null; i++) {
                find = findTextViewByText(((ViewGroup) parentView).getChildAt(i), findContentStr);
            }
        }
        return find;
    }

    /**
     * Callback for loadLogoThumb: onSuccess2 receives the compressed thumbnail bytes, and
     * onFailure runs when the image cannot be loaded.
     */
    interface zipSuc {
        void onSuccess2(byte[] buff);

        void onFailure();
    }


    /**
     * 使用Glide加载Logo
     */
    static void loadLogoThumb(Context context, String logoImgUrl, zipSuc success) {
        GlideUtils.getGlideFile(context, logoImgUrl, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {

                success.onFailure();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {

                // Asks cropBitmap for the full width and a height of width × 1.2 cast to int; for
                // example, 500 gives 600, and 333 gives 399 because 399.6 is truncated.
                Bitmap bitmap = com.lornenex.common.utils.ImageUtils.cropBitmap(resource, resource.getWidth(),
                        (int) (resource.getWidth() * 1.2));

                // Compression and the callback run on the main thread, so onSuccess2 can build and
                // send the WeChat request there.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        success.onSuccess2(BitmapUtil.compressToSize(bitmap, 100L));

                    }
                });
                // Returning false lets Glide continue its normal handling of the loaded resource.
                return false;
            }
        });
    }

    private static void copyLinkText(Context context, ShareBean bean, View v) {
        // Copies the link as plain text, whereas copyLinkUri copies the same link as a raw Uri.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", bean.getLink()));
        ToastUtils.showShort(context, "已复制到剪切板");

    }

    private static void sendLinkBySms(ShareBean bean, Context context, View v) {
        // Opens the system SMS composer with the link prefilled through the sms_body extra.
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", bean.getLink());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }

    private static void copyLinkUri(Context context, ShareBean bean, View v) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uri.parse does not validate its input, so any link string is accepted and copied.
        manager.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(bean.getLink())));
        ToastUtils.showShort(context, "已复制到剪切板");

    }

    /**
     * Builds the same SMS intent as sendLinkBySms, for the SMS button of the shareToPlatform
     * panel.
     */
    private static void sendLinkBySmsFromPlatform(ShareBean bean, Context context, View v) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", bean.getLink());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }

    // 保存图片并返回授权给微信读取的 FileProvider Uri
    public static String saveBitmapForWechat(Context context, Bitmap bmp) {
        // Returns null for a null bitmap or when any step below throws; otherwise it returns a
        // content Uri string, not a file path.
        if (bmp == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            // The wx_share folder sits in the app-specific external files directory and is created
            // on demand.
            File dir = new File(context.getExternalFilesDir(null), "wx_share");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            // The authority must equal the package name plus ".fileprovider" as declared for the
            // provider, and the file's folder must be covered by that provider's paths; otherwise
            // getUriForFile throws and null is returned.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Grants WeChat's package read access to this Uri so that it can open the file.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success path and the failure path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存bitmap到Gallery，返回文件名
     */
    public static String saveBitmapToGallery(Context context, Bitmap bmp) {
        // The name is the time to the second plus ".JPEG", so two saves within the same second
        // reuse the name, and the second save overwrites the first.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = dateFormat.format(new Date()) + ".JPEG";
        // The file is written to internal app storage, and insertImage below adds a copy to the
        // MediaStore image collection.
        String path = context.getFilesDir().getAbsolutePath();
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();

            // 保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            System.out.println("发送广播通知系统图库刷新数据");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The name is returned even when writing failed; shareBitmap rebuilds the full path from
        // getFilesDir plus this name.
        return fileName;
    }


    public static void shareBitmap(final Context context, final Bitmap bitmap,
                                   final String platform, String localUrl) {

        // A null context or bitmap returns quietly; platform must not be null, because equals is
        // called on it.
        if (null == context || bitmap == null) {
            return;
        }
        if (platform.equals(Wechat.NAME)) {

            // For the two WeChat platforms the panel is skipped: the bitmap is written by
            // saveBitmapForWechat, and its content Uri string is passed to WXImageObject as the
            // image path. This branch leaves req.scene as constructed, while the Moments branch
            // sets the timeline scene.
            String localDir = saveBitmapForWechat(context, bitmap);

            // 初始化IWXAPI接口
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // 将图片设置到WXImageObject
            WXImageObject wxImageObject = new WXImageObject();
            wxImageObject.setImagePath(localDir);
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wxImageObject;

            //新建Req实例，并且写入图片信息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = wxMediaMessage;
            //发送请求
            api.sendReq(req);


            return;
        }
        if (platform.equals(WechatMoments.NAME)) {

            String localDir = saveBitmapForWechat(context, bitmap);

            ImageUtils.save(bitmap, localDir, Bitmap.CompressFormat.JPEG);
            // 初始化IWXAPI接口
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            // 将图片设置到WXImageObject
            WXImageObject wxImageObject = new WXImageObject();
            wxImageObject.setImagePath(localDir);
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wxImageObject;

            //新建Req实例，并且写入图片信息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = wxMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            //发送请求
            api.sendReq(req);


            return;
        }

        // 第一步需要把Bitmap存到手机SD卡里面生成图片文件
        final String localDir = context.getFilesDir().getAbsolutePath() + File.separator
                + saveBitmapToGallery(context, bitmap);
        // All other platforms go through the panel, using the gallery copy as the source file.
        final OnekeyShare share = new OnekeyShare();

        Bitmap pngBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_gaoneng_savepic);
        // Adds a custom button that writes a separate JPEG under cache/ShareImages; the toast
        // appears only when ImageUtils.save reports success.
        share.setCustomerLogo(pngBitmap, "保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saveFilePath = new StringBuffer()
                        .append(context.getCacheDir())
                        .append(File.separator)
                        .append("ShareImages")
                        .append(File.separator)
                        .append(System.currentTimeMillis())
                        .append(".jpg")
                        .toString();
                boolean success = ImageUtils.save(bitmap, saveFilePath, Bitmap.CompressFormat.JPEG);
                if (success) {
                    ToastUtil.toastShortMessage("保存成功");
                }
            }
        });
        // setPlatform makes the share go to the single named platform.
        share.setPlatform(platform);

        // 禁用授权,禁用SSO授权
        share.disableSSOWhenAuthorize();


        // The panel is shown only after Luban finishes, and ignoreBy(600) leaves files under
        // Luban's threshold uncompressed; onError only logs, so a failed compression shows no
        // panel.
        Luban.with(context)
                .load(localDir)
                .ignoreBy(600)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // QQ and QZone receive only the image; every other platform also receives
                        // a title and a text of two spaces each.
                        if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)) {
                            share.setImagePath(file.getAbsolutePath());
                        } else {
                            share.setTitle("  ");
                            share.setText("  ");
                            share.setImagePath(file.getAbsolutePath());
                        }
                        share.show(context);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }


    public static void showShareDialog(Context context, ShareBean bean) {
        // A null context or bean ends the call without showing anything.
        if (context == null || bean == null) {
            return;
        }
        final OnekeyShare share = new OnekeyShare();

        // 禁用SSO授权
        share.disableSSOWhenAuthorize();

        String imgUrl = bean.getImgUrl();

        String title = bean.getTitle();

        // A title that is blank according to allNotBlank falls back to the app's label from the
        // package manager.
        share.setTitle(!QuickWorkUtils.allNotBlank(title) ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : title);
        share.setTitleUrl(bean.getLink());
        share.setText(bean.getDesc());


        // The full panel gets two custom buttons: one copies the link as plain text, and one opens
        // an SMS with the link.
        Bitmap pngCopyLink = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.fuzhilianjie);
        share.setCustomerLogo(pngCopyLink, "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLinkText(context, bean, v);
            }
        });

        Bitmap pngSendSms = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.duanxin);
        share.setCustomerLogo(pngSendSms, "短信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLinkBySms(bean, context, v);
            }
        });

        share.setUrl(bean.getLink());

        // With an image URL, the panel and the watcher start only after the image is downloaded
        // and compressed. Otherwise the default hosted image is used and the panel is shown at
        // once.
        if (QuickWorkUtils.allNotBlank(imgUrl)) {
            shareWithLogoImage(share, imgUrl, context, bean);
        } else {
            share.setImageUrl("https://www.share-host.example/Public/M/Image/share_logo.png");
            share.show(context);
            startWechatButtonWatcher(context, bean);
        }
    }


    public static void shareToPlatform(Context context, ShareBean bean, String platformName) {

        if (context == null || bean == null) {
            return;
        }

        // WeChat with a non-empty share_link bypasses ShareSDK and sends a mini program message.
        // WeChat with an empty share_link, and every other platform, falls through to the one-key
        // share below.
        if (platformName.equals(Wechat.NAME)) {
            // 如果没有小程序信息直接使用一键分享到微信

            if (!TextUtils.isEmpty(bean.share_link)) {
                shareMiniProgram(context, bean);
                return;
            }
        }

        final OnekeyShare share = new OnekeyShare();

        // 禁用SSO授权
        share.disableSSOWhenAuthorize();

        String imgUrl = bean.getImgUrl();

        String title = bean.getTitle();

        share.setTitle(!QuickWorkUtils.allNotBlank(title) ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : title);
        share.setTitleUrl(bean.getLink());
        share.setText(bean.getDesc());

        share.setPlatform(platformName);

        Bitmap pngCopyLink = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.fuzhilianjie);
        share.setCustomerLogo(pngCopyLink, "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLinkUri(context, bean, v);
            }
        });

        Bitmap pngSendSms = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.duanxin);
        share.setCustomerLogo(pngSendSms, "短信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLinkBySmsFromPlatform(bean, context, v);
            }
        });

        share.setUrl(bean.getLink());


        // Unlike showShareDialog, neither path here starts the WeChat button watcher.
        if (QuickWorkUtils.allNotBlank(imgUrl)) {
            shareWithLogoImage(share, imgUrl, context, bean);
        } else {
            share.setImageUrl("https://www.share-host.example/Public/M/Image/share_logo.png");
            share.show(context);
        }
    }

    public static void shareMiniProgram(Context context, ShareBean bean) {

        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The release type targets the published mini program.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        // Uses the bean's xcx_id when it is non-empty, and the default id otherwise.
        if (!TextUtils.isEmpty(bean.xcx_id)) {
            miniProgramObj.userName = bean.xcx_id;     //小程序原始id
        } else {
            //如果不传
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     //小程序原始id
        }

        // share_link is used as the page path inside the mini program.
        miniProgramObj.path = bean.share_link;          //小程序页面路径
        miniProgramObj.webpageUrl = bean.getLink(); // 兼容低版本的网页链接
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = bean.share_title;                    // 小程序消息title
        msg.description = bean.getDesc();
        // When the bean carries a thumbnail, it is cropped the same way as in loadLogoThumb, and
        // the message is sent right away.
        if (bean.thum != null) {
            Bitmap bitmap = com.lornenex.common.utils.ImageUtils.cropBitmap(bean.thum, bean.thum.getWidth(), (int) (bean.thum.getWidth() * 1.2));
            Log.e("shareMiNI", "裁剪后大小" + bitmap.getByteCount() / 1024);
            // The size is measured in whole KiB by integer division: 150000 bytes gives 146, which
            // is over 128, so compressToSize is used; 131071 bytes gives 127, so setThumbImage is
            // used.
            if (bitmap.getByteCount() / 1024 > 128) {
                msg.thumbData = BitmapUtil.compressToSize(bitmap, 100L);
            } else {
                msg.setThumbImage(bitmap);//有内置压缩
            }
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Sent with the session scene, as is the message on the logo-loading path below.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            // With no thumbnail bitmap, the message is sent only after share_logo loads. If
            // loading fails, an error is shown and nothing is sent.
            loadLogoThumb(context, bean.share_logo, new zipSuc() {
                @Override
                public void onSuccess2(byte[] buff) {
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    msg.thumbData = buff;                      // 小程序消息封面图片，小于128k
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }

                @Override
                public void onFailure() {
                    // A failed logo load only shows a toast; no request is sent.
                    ToastUtils.showShort(context, "分享失败");
                }
            });
        }
    }

}
