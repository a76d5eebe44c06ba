// Stand-in for the Tencent LiteAV SDK (com.tencent.trtc.TRTCCloudListener): what a TRTC room reports.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** result > 0: the room was entered (ms it took); result < 0: it was not (an error code). */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
