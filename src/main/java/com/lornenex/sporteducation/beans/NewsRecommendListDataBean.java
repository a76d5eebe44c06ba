/*
 * Stores one article entry: id, title, thumbnail and its size, type, source, time, action triple,
 * comment count, ad flag and a topic logo, all strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * Description: <新闻（全部）列表的数据>
 */
public class NewsRecommendListDataBean extends BaseBean {

    public String arc_id;//文章ID
    public String arc_name;//文章标题
    public String app_arc_pic;//文章缩略图
    /**
     * Width and height come as text, so "600" and "400" must be parsed to give a 3:2 ratio.
     */
    public String app_arc_pic_width;//图片宽度
    public String app_arc_pic_height;//图片高度
    public String arc_viewtype;//文章类型
    public String source_name;//来源名称
    public String arc_addtime;//文章时间
    public String arc_action;//跳转页面
    public String arc_action_id;//URL ID
    public String arc_action_text;//文章URL
    public String comment_num;//评论数量
    public String is_ad;//是否为广告

    public String tag_pic;//专题LOGO

    @Override
    public String toString() {
        // Prints the thirteen fields from arc_id to is_ad in declaration order, each value in
        // single quotes; a null field prints as 'null'.
        return "NewsRecommendListDataBean{" +
                "arc_id='" + arc_id + '\'' +
                ", arc_name='" + arc_name + '\'' +
                ", app_arc_pic='" + app_arc_pic + '\'' +
                ", app_arc_pic_width='" + app_arc_pic_width + '\'' +
                ", app_arc_pic_height='" + app_arc_pic_height + '\'' +
                ", arc_viewtype='" + arc_viewtype + '\'' +
                ", source_name='" + source_name + '\'' +
                ", arc_addtime='" + arc_addtime + '\'' +
                ", arc_action='" + arc_action + '\'' +
                ", arc_action_id='" + arc_action_id + '\'' +
                ", arc_action_text='" + arc_action_text + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", is_ad='" + is_ad + '\'' +
                '}';
    }
}
