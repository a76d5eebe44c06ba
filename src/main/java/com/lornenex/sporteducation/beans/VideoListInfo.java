/*
 * Response model for a user's videos: error and message, then data.list_data, where each entry
 * holds only a video title and picture, both as strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * A user's video list (VideoListAdapter).
 */
public class VideoListInfo extends BaseBean {
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            public String video_title;
            public String video_pic;
        }
    }
}
