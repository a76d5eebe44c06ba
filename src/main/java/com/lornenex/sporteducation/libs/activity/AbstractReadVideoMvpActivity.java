/*
 * Provides the same video flow as the non-generic reader, but for MVP screens: V and P are passed
 * through to AbstractReadImageActivity. showVideoPop relabels a TakePicturePop and stores videoId.
 * Its listener starts a gallery pick with 1024 or a capture with 1025. onActivityResult resolves
 * the returned Intent to a File and gives it, with the Uri, to onVideoResult. RECORD_AUDIO is
 * requested with code 1026 during onCreate, and createVideoThumbnail and saveBitmap let subclasses
 * build and store a JPEG preview.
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

import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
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

public abstract class AbstractReadVideoMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends AbstractReadImageActivity<V,P> {
    /**
     * Set by showVideoPop, pickVideoFromAlbum and captureVideo, and read back when the result
     * arrives; a new request overwrites it.
     */
    private int videoId;
    private File videoFile = null;

    /**
     * Called for every RESULT_OK on 1024 or 1025. videoFile may be null when the Intent could not
     * be resolved, so implementations must handle that.
     */
    protected abstract void onVideoResult(int videoId, File videoFile, Uri videoUri);

    protected TakePicturePop takePicturePop;

    /**
     * Album and camera remove the dismiss listener before dismissing, so launching does not report
     * failure. Cancel and the fallback keep it, so dismissing also runs onVideoPopDismiss before
     * takePicturePopDismiss.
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
     * Requests nothing when RECORD_AUDIO is already granted or the SDK is below M. If the
     * rationale check is true, the user is reminded by toast before being asked again.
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
     * Failure is reported through the image hook, using videoId.
     */
    private void onVideoPopDismiss() {
        onGetToImageFail(videoId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super first so the parent's image results are handled. Non-OK results stop here for all
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1024 ||
                requestCode == 1025) {
            // Unlike the non-MVP reader, this branch does not check for null; a failed lookup
            // still reaches onVideoResult.
            videoFile = PhotoOrCameraUtil.getFileFromIntent(activity, data);
            Uri videoUri = data.getData();
            onVideoResult(videoId, videoFile, videoUri);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1026 is matched in onRequestPermissionsResult below.
        requestAudioPermission(1026);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // super handles the parent's codes. For 1026, the first denied entry shows one toast and
        // stops; an empty array shows nothing.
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
     * Reads the sync frame nearest time 0 and always releases the retriever. setDataSource errors
     * propagate after release. A null frame is replaced by a bundled image.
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
     * Picks only video types from external media. A launch exception gives a toast and
     * onVideoPickFail instead of a result.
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
     * Empty hook that subclasses may override.
     */
    protected void onVideoPickFail(int videoId) {
    }

    protected void captureVideo(final int videoId) {
        this.videoId = videoId;
        try {
            // Without an output target, the camera app stores the video itself and returns its Uri
            // in the result data.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 1025);
        } catch (Exception e) {
            ToastUtils.showShort(this, getResources().getString(R.string.activity_not_found));
            onVideoPickFail(this.videoId);
        }
    }

    /**
     * Creates only the last directory level. The returned File is rootPath/picName even when
     * writing failed, because exceptions are printed, not rethrown.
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
            // JPEG at quality 80 of 100.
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
        // A dismissal by any other path than album or camera reports failure for videoId.
        takePicturePop.setOnDismissListener(() -> onVideoPopDismiss());
    }
}
