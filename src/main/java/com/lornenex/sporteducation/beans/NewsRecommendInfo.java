/*
 * Wraps the all-news feed data in response, error and message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * Description: <新闻（全部）界面的数据：
 *             1、新闻列表的bean
 *             2、新闻banner轮播图的bean>
 */
public class NewsRecommendInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public NewsRecommendDataBean data;
}
