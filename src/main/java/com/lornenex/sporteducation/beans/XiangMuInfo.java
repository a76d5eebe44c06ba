package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 项目 list (main / 擅长 projects); isSelected is local state, not sent by the server.
 */
public class XiangMuInfo extends BaseBean {
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            public String big_item_name;
            public boolean isSelected;
        }
    }
}
