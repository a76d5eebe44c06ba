/*
 * Holds a reply whose data describes one course with text fields, a list of picture strings and
 * taocan_list entries of name and price.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CourseDetailDetailInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public String id;
        public String title;
        public String content;
        public String addtime;
        /**
         * taocan_num and shengyu_num are strings, and nothing ties them to the size of
         * taocan_list.
         */
        public String taocan_num;
        public String shengyu_num;
        public String city_name;
        public List<String> pic;
        public List<TaocanListBean> taocan_list;

        public static class TaocanListBean extends BaseBean {

            public String package_name;
            public String package_price;
        }
    }
}
