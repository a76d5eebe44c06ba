/*
 * Stores one banner entry: a picture, its width and height as strings, and an index_go action,
 * value and text, with a toString that prints all six fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * Description: <新闻（全部）中banner轮播图的数据：包含新闻ID、分享的跳转页面等>
 */
public class NewsRecommendBannerBean extends BaseBean {

    public String index_pic;
    public String index_pic_width;
    public String index_pic_height;
    public String index_go_action;
    public String index_go_value;
    public String index_go_text;

    @Override
    public String toString() {
        // Prints each of the six fields in single quotes in declaration order; a null field shows
        // as 'null', since string concatenation turns null into that text.
        return "NewsRecommendBannerBean{" +
                "index_pic='" + index_pic + '\'' +
                ", index_pic_width='" + index_pic_width + '\'' +
                ", index_pic_height='" + index_pic_height + '\'' +
                ", index_go_action='" + index_go_action + '\'' +
                ", index_go_value='" + index_go_value + '\'' +
                ", index_go_text='" + index_go_text + '\'' +
                '}';
    }
}
