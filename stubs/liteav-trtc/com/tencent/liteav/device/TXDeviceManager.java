// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.device.TXDeviceManager): the camera and audio
// devices. No camera is here.
package com.tencent.liteav.device;

public class TXDeviceManager {
    /** The result code of a device call that found no device. */
    public static final int NO_DEVICE = -1;

    public int switchCamera(boolean frontCamera) {
        return NO_DEVICE;
    }
}
