/*
 * Holds a result whose DataBean.list_data lists entries, each a uid, fapiao_id and fapiao_title
 * string, all held as public fields with no logic.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class FaPiaoListInfo extends BaseBean {

    public int error;
    public int response;
    public DataBean data;
    public String message;


    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean{
            public String uid;
            public String fapiao_id;
            public String fapiao_title;
        }
    }
}
