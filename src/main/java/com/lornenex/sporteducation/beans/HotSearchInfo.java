/*
 * Holds a hot-search result: response, error and message status fields plus a data block whose
 * hot_list carries plain search strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 热门搜索的数据
 */
public class HotSearchInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {
        public List<String> hot_list;
    }
}
