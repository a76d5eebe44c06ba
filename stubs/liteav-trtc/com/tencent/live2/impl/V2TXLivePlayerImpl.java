// Stand-in for the Tencent LiteAV SDK (com.tencent.live2.impl.V2TXLivePlayerImpl): the player. No streaming
// renderer is here: it plays no stream and its view stays empty.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    /** The result code of a call that was accepted. */
    public static final int OK = 0;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return OK;
    }

    /** Nothing plays, so there is nothing to stop. */
    @Override
    public int stopPlay() {
        return OK;
    }
}
