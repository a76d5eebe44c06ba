/*
 * Holds one picture row: an id, two picture fields, width, height and a title. It implements
 * AbsEntity so it can sit in a RecyclerViewAdapter list.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class PicListItemBean extends BaseBean implements AbsEntity
{
    /**
     * Every instance returns view type 0, so a list of these rows uses one view type.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    private String photo_id;
    private String photo_pic;
    private String photo_pic_big;
    private int height;
    private int width;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public  String photo_title;

    public int getHeight() {
        return height;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPhoto_pic() {
        return photo_pic;
    }

    public String getPhoto_pic_big() {
        return photo_pic_big;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setPhoto_pic(String photo_pic) {
        this.photo_pic = photo_pic;
    }

    public void setPhoto_pic_big(String photo_pic_big) {
        this.photo_pic_big = photo_pic_big;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Leaves out width, height and photo_title.
     */
    @Override
    public String toString() {
        return "PicListItemBean{" +
                "photo_id='" + photo_id + '\'' +
                ", photo_pic='" + photo_pic + '\'' +
                ", photo_pic_big='" + photo_pic_big + '\'' +
                '}';
    }

}
