// Stand-in for the Tencent LiteAV SDK (com.tencent.trtc.TRTCCloud): real-time audio/video rooms on Tencent's
// TRTC servers, with the camera and microphone. No server, camera or renderer is here: the preview shows
// nothing, entering a room reports the error (no stream), leaving reports the exit.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    /** Error code of a room that can't be entered: there is no TRTC server to reach. */
    public static final int ERR_NO_SERVER = -1;

    private static TRTCCloud instance;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;

    private TRTCCloud() {
    }

    /** One instance for the whole process. */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /** No camera: the view stays empty. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    /** No microphone: nothing is recorded. */
    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void stopAudioRecording() {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (listener == null) return;
        listener.onError(ERR_NO_SERVER, "enterRoom: no TRTC server here", null);
        listener.onEnterRoom(ERR_NO_SERVER);
    }

    /** Leaving needs no server: the exit is reported. */
    public void exitRoom() {
        if (listener != null) listener.onExitRoom(0);
    }
}
