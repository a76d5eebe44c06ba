/*
 * Screen for publishing a video post: the user enters text, picks a video and a cover image, and
 * the publish button hands the upload to MyIntentService. The three values travel through
 * videoPath, picPath and videoContent; the picker callbacks fill them and the delete buttons clear
 * them. onVideoResult and onGetToImage override base-class hooks that receive the files chosen
 * after pickVideoFromAlbum or showFromWhere. Publishing reads the login uid again and checks that
 * all three values are non-blank before building the service intent and finishing.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.activity.AbstractReadVideoActivity;
import com.lornenex.sporteducation.receiver.MyIntentService;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;

/**
 * 发布视频
 */
public class FabuVideoActivity extends AbstractReadVideoActivity implements View.OnClickListener {
    @BindView(R.id.bar_back_ima)
    ImageView barBackIma;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_add_text)
    TextView barAddText;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.tuwen_video)
    LinearLayout tuwenVideo;
    @BindView(R.id.voice_ima)
    ImageView voiceIma;
    @BindView(R.id.chonglu)
    TextView chonglu;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.voice_relayout)
    RelativeLayout voiceRelayout;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.photo_video)
    ImageView photoVideo;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.botoom_ima)
    ImageView botoomIma;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.voice_rela)
    RelativeLayout voiceRela;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.video_line)
    LinearLayout videoLine;
    /**
     * Id passed in the boBaoID extra and forwarded to the service as bobao_id.
     */
    private String boBaoId;
    private String uid;
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());
    private Context context;


    /**
     * An empty string means nothing has been chosen yet; the publish check treats blank as
     * missing.
     */
    private String videoPath = "";
    private String picPath = "";
    private String videoContent = "";

    /**
     * Shows the video row and hides the plain photo view, so the shared layout is used in its
     * video mode.
     */
    private void initView() {
        tuwenVideo.setVisibility(View.VISIBLE);
        photo.setVisibility(View.GONE);
        videoLine.setVisibility(View.VISIBLE);

        barTitle.setText("发布视频");
        barAddText.setText("发布");
        boBaoId = getIntent().getStringExtra("boBaoID");
        uid = SPUtils.getString2("uid", "");

        barAddText.setOnClickListener(this);
        barBackIma.setOnClickListener(this);
        photoVideo.setOnClickListener(this);
        video.setOnClickListener(this);
        delete.setOnClickListener(this);
        delete2.setOnClickListener(this);
    }

    /**
     * The paths are reset and initView is called after super.onCreate, because initView uses the
     * bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        videoPath = "";
        picPath = "";
        videoContent = "";
        initView();

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fabu;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void closeInput() {
        // peekDecorView returns null before the window has a decor view, and in that case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_add_text:
                // Publishing needs a saved uid. The button is made clickable again on each early
                // return so the user can try again.
                if (!QuickWorkUtils.allNotBlank(SPUtils.getString2("uid", ""))) {
                    ToastUtils.showShort(this, "请先登录");
                    barAddText.setClickable(true);
                    return;
                }
                videoContent = content.getText().toString();
                // The video path, the text and the cover path must all be non-blank; for example,
                // a video with text but no cover stops here.
                if (!QuickWorkUtils.allNotBlank(videoPath, videoContent, picPath)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.no_null));
                    barAddText.setClickable(true);
                    return;
                }
                Intent videoIntent = new Intent(context, MyIntentService.class);
                uid = SPUtils.getString2("uid", "");
                videoIntent.putExtra("uid", uid);
                videoIntent.putExtra("bobao_id", boBaoId);
                videoIntent.putExtra("videoContent", videoContent);
                videoIntent.putExtra("videoPath", videoPath);
                videoIntent.putExtra("picPath", picPath);
                // The service gets every value as an extra, and the screen finishes at once
                // without waiting for the upload.
                context.startService(videoIntent);
                finish();
                break;

            case R.id.bar_back_ima:
                finish();
                break;

            case R.id.photo_video:
                // The keyboard is closed before a picker opens; showFromWhere(0) picks the cover
                // image and pickVideoFromAlbum(1) picks the video.
                closeInput();
                showFromWhere(0);
                break;

            case R.id.delete:
                // Removing the video also removes the cover: it resets both thumbnails and hides
                // both delete icons, whereas delete2 clears only the cover.
                videoPath = "";
                picPath = "";
                video.setImageResource(R.mipmap.add_course);
                photoVideo.setImageResource(R.mipmap.add_course);
                delete.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                break;

            case R.id.delete2:
                picPath = "";
                photoVideo.setImageResource(R.mipmap.add_course);
                delete2.setVisibility(View.GONE);
                break;

            case R.id.video:
                closeInput();
                pickVideoFromAlbum(1);
                break;
        }
    }

    @Override
    protected void onVideoResult(int type, File fileUri, Uri videoUri) {
        // The thumbnail shown is made from the video file, and the file's absolute path becomes
        // videoPath.
        Bitmap bitmap = createVideoThumbnail(fileUri);
        video.setImageBitmap(bitmap);
        videoPath = fileUri.getAbsolutePath();
        delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetToImage(int type, File file, Uri uri) {
        // The cover is shown with Glide from the file path, and the same path is kept as picPath.
        GlideUtils.loadImageFromFragmentActivity(this, file.getAbsolutePath(), photoVideo);
        delete2.setVisibility(View.VISIBLE);
        picPath = file.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.cacleOk();
    }
}
