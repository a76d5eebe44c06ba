/*
 * Adds video picking on top of AbstractReadImageActivity. showVideoPop reuses TakePicturePop with
 * relabelled buttons and remembers videoId. Its listener launches a gallery pick with request code
 * 1024 or a camera capture with 1025. onActivityResult turns the returned Intent into a File
 * through PhotoOrCameraUtil.getFileFromIntent and hands the file and Uri to onVideoResult. The
 * audio permission is requested during onCreate, and createVideoThumbnail and saveBitmap help
 * subclasses make and store a JPEG preview from a result.
 */
package com.lornenex.sporteducation.libs.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.PhotoOrCameraUtil;
import com.lornenex.sporteducation.popupwindow.TakePicturePop;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractReadVideoActivity extends AbstractReadImageActivity {
    /**
     * Set before each launch and read back when the result arrives, so only one video request can
     * be pending at a time.
     */
    private int videoId;
    private File videoFile = null;

    /**
     * Called only for RESULT_OK on 1024 or 1025, and only when a file could be resolved.
     */
    protected abstract void onVideoResult(int videoId, File videoFile, Uri videoUri);

    protected TakePicturePop takePicturePop;

    /**
     * Album and camera clear the dismiss listener first, so opening a picker does not go through
     * onVideoPopDismiss. Cancel and the fallback branch leave the listener set, so dismissing also
     * runs onVideoPopDismiss before takePicturePopDismiss.
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.album) {
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                pickVideoFromAlbum(videoId);
            } else if (id == R.id.camera) {
                takePicturePop.setOnDismissListener(null);
                takePicturePop.dismiss();
                captureVideo(videoId);
            } else if (id == R.id.cancle) {
                takePicturePop.dismiss();
                takePicturePopDismiss();
            } else {
                takePicturePop.dismiss();
                takePicturePopDismiss();
            }
        }
    };


    /**
     * Asks only when RECORD_AUDIO is not yet granted and the SDK is at least M; older versions
     * grant it at install. The grant result arrives in onRequestPermissionsResult with
     * permissionCode.
     */
    private void requestAudioPermission(int permissionCode) {
        // 申请授权。
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //返回一个布尔值指示是否应显示一个请求许可的解释
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    //如果用户以前拒绝过权限申请会在下一次申请权限时返回true
                    ToastUtils.showShort(activity, "您已禁止录音权限，需要在设置中手动开启。");
                }

                //申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCode);
            }
        }
    }

    /**
     * Reuses the image failure hook, passing videoId.
     */
    private void onVideoPopDismiss() {
        onGetToImageFail(videoId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so image results still reach the parent flow. Any non-OK result then
        // stops here, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1024 ||
                requestCode == 1025) {
            videoFile = PhotoOrCameraUtil.getFileFromIntent(activity, data);
            // A null file means the Intent could not be resolved to a path; the user gets a toast
            // and onVideoResult is not called.
            if (videoFile == null) {
                toast("请检查存储权限是否打开");
                return;
            }
            Uri videoUri = data.getData();
            onVideoResult(videoId, videoFile, videoUri);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request code 1026 is the one onRequestPermissionsResult checks.
        requestAudioPermission(1026);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // super first handles the parent's request codes; only 1026 is checked here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1026) {
            if (QuickWorkUtils.isNotEmptyArray(permissions)) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort(this, "您已禁止录音权限，需要在设置中手动开启。");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Takes the sync frame closest to time 0 and releases the retriever in finally. An exception
     * from setDataSource propagates after the release. A null frame falls back to a bundled image,
     * so the result is not null.
     */
    protected Bitmap createVideoThumbnail(File videoFile) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zhan_banner_new);
        return bitmap;
    }

    /**
     * Limits ACTION_PICK to video types in external media. Any launch exception, such as having no
     * matching app, gives a toast and onVideoPickFail.
     */
    protected void pickVideoFromAlbum(final int videoId) {
        this.videoId = videoId;
        try {
            Intent Picture_intent = new Intent(Intent.ACTION_PICK, null);
            Picture_intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(Picture_intent, 1024);
        } catch (Exception e) {
            ToastUtils.showShort(this, getResources().getString(R.string.activity_not_found));
            onVideoPickFail(this.videoId);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onVideoPickFail(int videoId) {
    }

    protected void captureVideo(final int videoId) {
        this.videoId = videoId;
        try {
            // No output target is given, so the camera app picks where to store the video and
            // returns its Uri in the result data.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 1025);
        } catch (Exception e) {
            ToastUtils.showShort(this, getResources().getString(R.string.activity_not_found));
            onVideoPickFail(this.videoId);
        }
    }

    /**
     * mkdir creates only the last folder of rootPath, not missing parents. The returned File
     * points at rootPath/picName even if writing failed, because errors are only printed.
     */
    protected File saveBitmap(Bitmap bmp, String rootPath, String picName) {
        /**
         * 生成图片
         */
        File im = new File(rootPath);
        if (!im.exists()) {
            im.mkdir();
        }
        File appDir = new File(rootPath, picName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(appDir));
            int quality = 80;
            // JPEG at quality 80 out of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return appDir;
    }

    protected void showVideoPop(int videoId) {
        this.videoId = videoId;
        closeInput();
        takePicturePop = new TakePicturePop(this, popClickListener);
        takePicturePop.setCameraText("拍视频");
        takePicturePop.setAlbumText("从相册列表获取");
        takePicturePop.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Any dismissal not started by album or camera reports failure for videoId.
        takePicturePop.setOnDismissListener(() -> onVideoPopDismiss());
    }
}
