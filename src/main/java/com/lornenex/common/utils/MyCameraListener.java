/*
 * Camera event listener for CameraView that logs most events and forwards only video completion to
 * an optional callback. onVideoRecordingEnd and onVideoTaken are passed on to the onCameraListener
 * given at construction. Every other event is only logged or ignored. A null callback is allowed,
 * since each forward checks for it first.
 */
package com.lornenex.common.utils;

import android.graphics.PointF;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

public class MyCameraListener extends CameraListener {
    private static final String TAG = "MyCameraListener";
    private onCameraListener cameraListener;

    public MyCameraListener(onCameraListener cameraListener){
        this.cameraListener = cameraListener;
    }

    @Override
    public void onCameraOpened(@NonNull CameraOptions options) {
        //相机打开
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        super.onCameraError(exception);
        Log.e(TAG,"异常:"+exception.getReason());
    }

    @Override
    public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
        super.onExposureCorrectionChanged(newValue, bounds, fingers);
        Log.e(TAG,"Exposure correction:"+newValue);
    }

    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        super.onPictureTaken(result);
    }

    @Override
    public void onVideoTaken(@NonNull VideoResult result) {
        super.onVideoTaken(result);
        // getFile gives the recorded video file, and its path is logged before the result is
        // handed on.
        Log.e(TAG,"视频路径"+result.getFile().getAbsolutePath());
        if (cameraListener != null) {
            cameraListener.onVideoTaken(result);
        }
    }

    @Override
    public void onVideoRecordingStart() {
        super.onVideoRecordingStart();
        Log.e(TAG,"开始录制!");
    }

    @Override
    public void onVideoRecordingEnd() {
        super.onVideoRecordingEnd();
        Log.e(TAG,"录制结束!");
        if(cameraListener!=null) cameraListener.onVideoRecordingEnd();
    }

    @Override
    public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
        super.onZoomChanged(newValue, bounds, fingers);
        Log.e(TAG," onZoomChanged:"+newValue);
    }

    /**
     * Implemented by callers that need to know when recording stops and which file it produced.
     */
    public interface onCameraListener{
        void onVideoRecordingEnd();
        void onVideoTaken(VideoResult result);
    }
}
