// Stand-in for the Tencent LiteAV SDK (com.tencent.live2.V2TXLivePlayer): a live stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {
    /** The view the stream would show in. */
    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int stopPlay();
}
