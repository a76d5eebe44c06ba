/*
 * Bundles the banner list and the article list of the all-news feed, with a toString that prints
 * both.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * Description: <新闻（全部）的数据>
 */
public class NewsRecommendDataBean extends BaseBean {

    public List<NewsRecommendBannerBean> banner;//新闻（全部）中banner轮播图的数据
    public List<NewsRecommendListDataBean> list_data;//新闻（全部）列表的数据

    @Override
    public String toString() {
        // Each list prints through its own toString, which for standard lists such as ArrayList
        // joins each element's toString, so both element types' overrides appear in the output.
        return "NewsRecommendDataBean{" +
                "banner=" + banner +
                ", list_data=" + list_data +
                '}';
    }
}
