/*
 * Holds one video row: id, cover picture, file, title, width and height. It implements AbsEntity
 * so it can sit in a RecyclerViewAdapter list, and all of its fields are private with accessors.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class VideoListItemBean extends BaseBean implements AbsEntity
{
    /**
     * Every instance returns view type 0, so a list of these rows uses one view type.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    private int height;
    private int width;
    private String video_id;
    private String video_pic;
    private String video_file;
    private String video_title;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getVideo_file() {
        return video_file;
    }
    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    /**
     * Quotes each String field and leaves out width and height.
     */
    @Override
    public String toString() {
        return "VideoListItemBean{" +
                "video_id='" + video_id + '\'' +
                ", video_pic='" + video_pic + '\'' +
                ", video_file='" + video_file + '\'' +
                ", video_title='" + video_title + '\'' +
                '}';
    }


}
