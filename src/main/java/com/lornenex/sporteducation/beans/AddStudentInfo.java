/*
 * Holds a reply whose data has a title and list_data of student entries, with every entry field,
 * flags included, kept as a String.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class AddStudentInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public String title;
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {

            /**
             * Flag-like fields such as is_show_renzheng_icon and is_already_add are Strings, not
             * booleans, so the code that reads them decides what each value means.
             */
            public String is_show_renzheng_icon;
            public String uid;
            public String realname;
            public String color;
            public String xiangmu_name;
            public String item;
            public String is_show_huiyuan_icon;
            public String action;
            public String is_already_add;
            public String touxiang;
        }
    }
}
