package com.lornenex.common.superplayer;

/**
 * A video stored in Tencent Cloud VOD: its file id and the optional playback signature.
 */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
