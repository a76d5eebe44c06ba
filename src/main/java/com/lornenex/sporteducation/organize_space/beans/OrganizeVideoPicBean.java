/*
 * Holds the title, text, cover picture, picture and video strings of an institution space's
 * introduction. It exposes only getters, so nothing here changes the values.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 机构空间的图文介绍（标题、介绍、封面、图片、视频）；
 * 无字段地发到 EventBus 时表示机构空间的图文/视频有变动，需要刷新
 */
public class OrganizeVideoPicBean extends BaseBean {

    private String title;
    private String content;
    private String cover_pic;
    private String pic;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }
}
