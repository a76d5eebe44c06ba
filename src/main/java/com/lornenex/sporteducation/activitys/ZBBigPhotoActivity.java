/*
 * Shows one image full screen, from the "bigPicUrl" extra, in a zoomable SketchImageView limited
 * to 1000x1000, with GIF decoding and tap-to-retry on errors. The "more" button opens a
 * VideoAddPop whose buttons reach clickListener: one builds a ShareBean from the title extra and
 * image URL for ShareUtils, one closes the popup, and one calls saveImage. saveImage turns the
 * displayed drawable's URI into a Sketch DataSource and hands it to SaveImageAsyncTask. Callers
 * that pass the TAG "--MineAlbumActivity--" get no "more" button.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.net.SaveImageAsyncTask;
import com.lornenex.sporteducation.popupwindow.VideoAddPop;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.lornenex.sporteducation.utils.utils;

import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.decode.DataSource;
import me.xiaopan.sketch.decode.DataSourceFactory;
import me.xiaopan.sketch.decode.DecodeException;
import me.xiaopan.sketch.drawable.SketchDrawable;
import me.xiaopan.sketch.request.DisplayOptions;
import me.xiaopan.sketch.request.UriInfo;
import me.xiaopan.sketch.request.UriScheme;

public class ZBBigPhotoActivity extends Activity {

    @BindView(R.id.big_photo_pic)
    SketchImageView bigPhotoPic;
    @BindView(R.id.big_photo_more)
    ImageView bigPhotoMore;
    private ZBBigPhotoActivity self;
    private String picUrl;
    private String logTag = "ZBBigPhotoActivity";
    private OkDownLoadData downloader;
    /**
     * Created again on every showSharePopup call; the cancel branch dismisses the most recent one.
     */
    private VideoAddPop shareDialog;
    /**
     * The three share values come from intent extras and are read by ShareContentCustomizeDemo
     * when building Weibo share parameters.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareLogo;
    /**
     * Passed to VideoAddPop, so the popup's buttons are handled here by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paise_video:
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareTitle);
                    shareBean.setLink("");
                    shareBean.setUrl("");
                    shareBean.setImgUrl(picUrl);
                    ShareUtils.showShareDialog(ZBBigPhotoActivity.this, shareBean);
                    break;
                case R.id.cacle:
                    shareDialog.dismiss();
                    break;
                case R.id.local_video:
                    saveImage();
                    break;
            }
        }
    };

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        // Bails out with a toast at each step that cannot continue: no loaded image, an
        // unparseable URI or one without a scheme, or a URI that is already a local file.
        String uri = null;
        Drawable drawable = bigPhotoPic.getDrawable();
        // Only a SketchDrawable carries its source URI; a placeholder, error image or null
        // drawable leaves uri null.
        if (drawable != null && drawable instanceof SketchDrawable) {
            SketchDrawable sdrawble = (SketchDrawable) drawable;
            uri = sdrawble.getUri();
        }
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("稍等一会儿");
            return;
        }
        UriInfo uriInfo = UriInfo.make(uri);
        if (uriInfo == null || uriInfo.getScheme() == null) {
            ToastUtils.showToast("当前网络环境不好，请稍后再试");
            return;
        } else if (uriInfo.getScheme() == UriScheme.FILE) {
            ToastUtils.showToast("当前图片本就是本地的无需保存");
            return;
        }

        DataSource dataSource = null;
        try {
            // A DecodeException is printed and leaves dataSource null, which the check below
            // reports to the user.
            dataSource = DataSourceFactory.makeDataSource(self, uriInfo, null);
        } catch (DecodeException e) {
            e.printStackTrace();
        }
        if (dataSource == null) {
            ToastUtils.showToast("图片还没有准备好哦，再等一会儿吧！");
            return;
        }
        // The actual write happens in SaveImageAsyncTask, given the data source and the content
        // part of the parsed URI.
        new SaveImageAsyncTask(self, dataSource, uriInfo.getContent()).execute("");
    }

    /**
     * 分享弹窗
     */
    private void showSharePopup(final Activity activity, String text_1, String text_2,
                                int firstColor, int secondColor) {
        // Labels and colors go to the popup in display order, and the popup is anchored at the
        // bottom centre of the big_photo_main view.
        shareDialog = new VideoAddPop(activity, text_1, text_2, firstColor, secondColor,
                clickListener);
        // 显示窗口
        shareDialog.showAtLocation((View) findViewById(R.id.big_photo_main), Gravity
                .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_photo_layout);
        ButterKnife.bind(this);
        self = this;
        picUrl = getIntent().getStringExtra("bigPicUrl");
        String tag = getIntent().getStringExtra("TAG");
        shareUrl = getIntent().getStringExtra("share_url");
        shareTitle = getIntent().getStringExtra("share_title");
        shareLogo = getIntent().getStringExtra("share_logo");
        // Calling equalsIgnoreCase on the constant keeps a missing TAG extra from throwing.
        if ("--MineAlbumActivity--".equalsIgnoreCase(tag)) {
            bigPhotoMore.setVisibility(View.GONE);
        }
        LogUtils.debug(logTag, "bigPicUrl   =  " + picUrl);
        downloader = new OkDownLoadData(getClass().getName());
        // finish() does not end onCreate early; the else branch is what keeps the image setup from
        // running.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.showShort(self, "暂无法查看大图");
            finish();
        } else {
            DisplayOptions options = new DisplayOptions();
            options.setMaxSize(1000, 1000);
            options.setDecodeGifImage(true);
            options.setLoadingImage(R.mipmap.zhan_course_new);
            options.setErrorImage(R.mipmap.zhan_course_new);
            options.setThumbnailMode(true);
            options.setErrorImage(R.mipmap.zhan_course_new);
            bigPhotoPic.setZoomEnabled(true);
            bigPhotoPic.setOptions(options);
            bigPhotoPic.displayImage(picUrl);
            // Shows download progress while loading and lets a tap retry after a display error.
            bigPhotoPic.setShowDownloadProgressEnabled(true);
            bigPhotoPic.setClickRetryOnDisplayErrorEnabled(true);
        }
    }

    @OnClick({2131296554, 2131296555, 2131303541})
    public void onViewClicked(View view) {
        // The back case closes the viewer; the "more" case opens the share/save popup, with both
        // labels in the same word color.
        switch (view.getId()) {
            case R.id.zb_back:
                finish();
                break;
            case R.id.big_photo_more:
                int saveColor = self.getResources().getColor(R.color.word);
                int shareColor = self.getResources().getColor(R.color.word);
                showSharePopup(self, "分享直播", "保存图片", shareColor, saveColor);
                break;
        }
    }

    /**
     * Changes share parameters only when the target platform is Sina Weibo; other platforms keep
     * the parameters they were given.
     */
    class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (SinaWeibo.NAME.equals(platform.getName())) {
                // Title and link are joined with no separator: title "A" and link "B" give the
                // text "AB".
                paramsToShare.setText(shareTitle + shareUrl);
                // Falls back to a fixed image when shareLogo is empty according to utils.isBlankOrFalse.
                if (!utils.isBlankOrFalse(shareLogo)) {
                    paramsToShare.setImageUrl(shareLogo);
                } else {
                    paramsToShare.setImageUrl("https://images.example/uploadfile/upload/arc/20170320/58cf450b57302.jpg");
                }
            }
        }
    }
}
