/*
 * Holds a reply whose data carries a title and list_data of teacher entries, and prints the whole
 * tree through nested toString calls. Each ListDataBean also implements AbsEntity, so an entry can
 * go straight into a list that asks its items for a view type. Its entry fields match
 * AddStudentInfo's, plus xiangmu.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class AddTeacherInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    @Override
    public String toString() {
        // The concatenation calls data's toString, so the output runs down to each entry, and a
        // null data prints as "data=null".
        return "AddTeacherInfo{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean extends BaseBean {

        public String title;
        public List<ListDataBean> list_data;

        @Override
        public String toString() {
            // list_data prints through List.toString, which calls each ListDataBean.toString. An
            // empty list gives "list_data=[]" and a null one gives "list_data=null".
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", list_data=" + list_data +
                    '}';
        }

        public static class ListDataBean extends BaseBean implements AbsEntity{

            public String uid;
            public String realname;
            public String touxiang;
            public String xiangmu_name;
            public String xiangmu;
            public String color;
            public String is_show_renzheng_icon;
            public String is_show_huiyuan_icon;
            /**
             * is_already_add and the two is_show_ flags are Strings, so their values are read as
             * text by whatever uses them.
             */
            public String is_already_add;
            public String item;
            public String action;

            @Override
            public String toString() {
                return "ListDataBean{" +
                        "uid='" + uid + '\'' +
                        ", realname='" + realname + '\'' +
                        ", touxiang='" + touxiang + '\'' +
                        ", xiangmu_name='" + xiangmu_name + '\'' +
                        ", xiangmu='" + xiangmu + '\'' +
                        ", color='" + color + '\'' +
                        ", is_show_renzheng_icon='" + is_show_renzheng_icon + '\'' +
                        ", is_show_huiyuan_icon='" + is_show_huiyuan_icon + '\'' +
                        ", is_already_add='" + is_already_add + '\'' +
                        ", item='" + item + '\'' +
                        ", action='" + action + '\'' +
                        '}';
            }

            /**
             * Returns the fixed value 32 for every teacher entry, so all entries report the same
             * view type whatever their fields hold.
             */
            @Override
            public int getViewType() {
                return 32;
            }
        }

    }
}
