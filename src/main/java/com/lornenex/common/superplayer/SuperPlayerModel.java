package com.lornenex.common.superplayer;

/**
 * What the super player should play: a direct url (live pull stream or file), or a Tencent Cloud
 * VOD video (appId + videoId).
 */
public class SuperPlayerModel {
    public int appId;
    public String url = "";
    public SuperPlayerVideoId videoId;
    public String title = "";
}
