/*
 * Lets the user pick or record one video, give it a title and upload it with a thumbnail. The add
 * image opens a VideoAddPop, and the record and local cases in onClick start a capture or pick
 * activity. onActivityResult resolves the file path, shows a frame as the preview and stores the
 * thumbnail and video files in picMap and videoMap. The upload button puts the title into wordMap
 * and sends all three maps in one call. On success, beans go to the default EventBus and the
 * screen closes.
 */
package com.lornenex.sporteducation.activitys;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean;
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean;
import com.lornenex.sporteducation.eventbuss.VideoListRefreshBean;
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean;
import com.lornenex.sporteducation.organize_space.beans.UploadPicVideoBean;
import com.lornenex.sporteducation.popupwindow.VideoAddPop;
import com.lornenex.sporteducation.utils.FileUtils;
import com.lornenex.sporteducation.utils.UrlCodeUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddVideoActivity extends RootActivity implements View.OnClickListener {

    EditText title;
    ImageView add;
    ImageView player;
    ImageView delete;
    private String videoPath;
    private File thumbnailFile;
    private String titleIntent;
    private VideoAddPop videoAddPop;
    /*图片和视频文件集合*/
    private HashMap<String, Object> videoMap = new HashMap<>();
    /**
     * wordMap holds text values and picMap and videoMap hold File values. The keys video_title,
     * video_pic and video_file are what the upload sends, and the delete button removes the two
     * file keys.
     */
    private HashMap<String, Object> wordMap = new HashMap<>();
    private HashMap<String, Object> picMap = new HashMap<>();
    /*网络请求请求工具*/
    private OkDownLoadData downLoadData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_video;
    }

    @Override
    protected void initViews() {
        bindViews();
        add.setOnClickListener(this);
        player.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    /**
     * Must run before initViews attaches listeners to the views found here; initViews (called by
     * RootActivity.onCreate) runs it first.
     */
    void bindViews() {
        title = (EditText) findViewById(R.id.video_title);
        add = (ImageView) findViewById(R.id.add_ima);
        player = (ImageView) findViewById(R.id.player);
        delete = (ImageView) findViewById(R.id.delete);
    }

    //标签的标题名称和内容
    private void initTitle() {
        initGoBack();
        setTitle("添加视频");
        setRightTvColor(getResources().getColor(R.color.blue));
        enableRightTv("上传",v-> onUploadClick(v));
    }

    private void onUploadClick(View v) {
        labelTitle();
        LogUtils.errorWithContext(this, titleIntent + "====" + "标签" + "picMap==" + picMap + "videoMap ===" + videoMap + "wordMap" + wordMap);
        // The three maps are assigned once at construction and never set to null, so the upload
        // also stops when no thumbnail or no video has been chosen.
        if (TextUtils.isEmpty(titleIntent) || picMap.get("video_pic") == null || videoMap.get("video_file") == null || wordMap == null) {
            toast(R.string.no_null);
            return;
        }
        upData();
    }

    /**
     * Keeps the raw title in titleIntent for the empty check and puts the form returned by
     * UrlCodeUtils.encode into wordMap, replacing any earlier value under video_title.
     */
    private void labelTitle() {
        String s = title.getText().toString();
        titleIntent = s;
        String encodedTitle = UrlCodeUtils.encode(s);
        LogUtils.errorWithContext(this, "拿到的标题是 ====" + encodedTitle);
        wordMap.put("video_title", encodedTitle);
    }

    private void upData() {
        // The helper is created on the first upload and reused by later ones.
        if (downLoadData == null) {
            downLoadData = new OkDownLoadData(getClass().getName());
        }
        // The URL is built from the uid extra read in onCreate, and the progress indicator stays
        // up until upLoadResult hides it.
        final String signUrl = OkNetUrl.buildVideoAddUrl(targetUid);
        showProgress();
        downLoadData.pic_word_video(signUrl, wordMap, picMap, videoMap, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String obj) {
                // The reply is handled on the UI thread because upLoadResult hides the progress,
                // toasts and may finish the screen.
                runOnUiThread(() -> upLoadResult(obj));
            }
        });
    }

    private void upLoadResult(String obj) {
        hideProgress();
        LogUtils.errorWithContext(this, obj);
        PublicInfo info = GsonUtils.fromJsonString(obj, PublicInfo.class);
        // A null parse result is reported as a failed upload, and the screen stays open so the
        // user can try again.
        if (info == null) {
            toast("上传失败");
            return;
        }
        toast(info.message);
        // Only error 0 counts as success: the five beans are handed to the default EventBus
        // through l and the screen closes. Any other code leaves the message toasted and the
        // screen open.
        if (info.error == 0) {
            //上传成功后发送EventBus。刷新视频列表页面
            EventBus.getDefault().post(new UploadPicVideoBean(UploadPicVideoBean.Status.VIDEO));
            EventBus.getDefault().post(new VideoListRefreshBean());
            EventBus.getDefault().post(new UserSpaceRefreshBean());
            EventBus.getDefault().post(new OrganizeVideoPicBean());
            EventBus.getDefault().post(new CoachSpaceRefreshBean());
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing, so files chosen earlier stay in the maps.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        switch (requestCode) {
            // Picking (request 0) and recording (request 1) both deliver a Uri in data, so they
            // share one path lookup.
            case 0:   //打开本地文件
            case 1:   //视频录制
                if (data == null) {
                    return;
                }
                ContentResolver cr = getContentResolver();
                Uri uri = data.getData();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The file path is read from the MediaStore DATA column of the first row;
                    // getColumnIndexOrThrow throws if that column is absent.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoPath = path;
                    //设置缩略图
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    // getFrameAtTime with no argument returns a frame of the video or null. Only a
                    // non-null frame updates the preview and dismisses the popup.
                    final Bitmap bitmap = media.getFrameAtTime();
                    try {
                        media.release();
                    } catch (Exception e) {
                        LogUtils.errorWithContext(this, "MediaMetadataRetriever release: " + e);
                    }
                    LogUtils.errorWithContext(this, "视频路径===" + "asda" + bitmap);
                    if (bitmap != null) {
                        //显示视频缩略图
                        add.setImageBitmap(bitmap);
                        player.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.VISIBLE);
                        videoAddPop.dismiss();
                        //缩略图保存为文件: saveBitmap takes a name and writes formatsPath/fox.jpg
                        thumbnailFile = FileUtils.saveBitmap(bitmap, "fox");
                        LogUtils.errorWithContext(this, "拿到的图片文件的集合===" + thumbnailFile);
                        picMap.put("video_pic", thumbnailFile);
                    }
                    //拿到视频文件
                    if (!TextUtils.isEmpty(videoPath) && videoPath != null) {
                        File file = new File(videoPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        LogUtils.errorWithContext(this, "文件的大小是--------" + file.length());
                        LogUtils.errorWithContext(this, "拿到的视频文件的集合===" + file + "========文件大小" + file.length());
                        // The key is reused, so choosing a second video replaces the first rather
                        // than adding to it.
                        videoMap.put("video_file", file);
                    }

                    LogUtils.errorWithContext(this, "视频路径===" + "" + videoPath + "suoluetu " + thumbnailFile + "视频缩略图==" + bitmap);
                }
                if (cursor != null) {
                    cursor.close();
                }
                break;
        }
    }

    @Override
    protected void createPresenter() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_ima:                //弹出添加视频
                hideSoftKeyboard();
                // A new popup is made on every tap and kept in videoAddPop so that
                // onActivityResult can dismiss it after a pick.
                videoAddPop = new VideoAddPop(this, this);
                videoAddPop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.paise_video:           //视频录制
                // Request code 1 marks a recording and 0 a local pick; onActivityResult treats
                // both the same way.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(intent, 1);
                break;
            case R.id.local_video:           //打开本地文件
                Intent intentaa = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentaa, 0);
                break;
            case R.id.delete:                 //删除
                // Removing both keys leaves the upload with no video, and the add image, play and
                // delete buttons return to their first state.
                picMap.remove("video_pic");
                videoMap.remove("video_file");
                add.setImageResource(R.mipmap.add_course);
                delete.setVisibility(View.GONE);
                player.setVisibility(View.GONE);
                break;
            case R.id.player:                        //播放
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse("file://" + videoPath);
                intent2.setDataAndType(data, "video/*");
                LogUtils.errorWithContext(this, "播放的视频路劲======" + data);
                try {
                    startActivity(intent2);
                } catch (Exception e) {
                    ToastUtils.showShort(AddVideoActivity.this, "没有默认播放器");
                }
                break;
        }
    }

    private String targetUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error("AddVideoActivity", "onCreate: " + getClass().getName());
        // Read before any upload can start, since upData builds its URL from targetUid.
        targetUid = getIntent().getStringExtra("uid");
        initTitle();
    }
}
