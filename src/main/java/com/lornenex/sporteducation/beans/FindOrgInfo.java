/*
 * Holds a result through private fields with getters and setters. The envelope carries response,
 * error, message and a DataBean, which holds a title, list_data rows and ad_top entries. A few
 * fields (ad_top, action_id, action_text and all of AdTopBean) are public with no accessors, so
 * code must read those directly while the rest go through getX/setX. Setters store the given
 * reference as is, so a list passed to setList_data is shared, not copied.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 查找机构（搜索）
 */
public class FindOrgInfo extends BaseBean {

    private int response;
    private int error;
    private String message;
    private DataBean data;

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        /**
         * Public and outside the getter/setter pattern, unlike list_data and title below.
         */
        public List<AdTopBean> ad_top;

        /**
         * Starts null; getList_data returns null until setList_data is called or the field is
         * filled by other means.
         */
        private List<ListDataBean> list_data;
        private String title;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Each row holds a uid, realname, item, color, touxiang and the action triple; action is
         * private with accessors, while action_id and action_text are public fields with none.
         */
        public static class ListDataBean extends BaseBean{
            private String uid;
            private String realname;
            private String action;
            public String action_id;
            public String action_text;
            private String item;
            private String color;
            /**
             * These two flags are Strings, not booleans, so callers compare their text value.
             */
            private String is_show_huiyuan_icon;
            private String is_show_renzheng_icon;
            private String touxiang;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getIs_show_huiyuan_icon() {
                return is_show_huiyuan_icon;
            }

            public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
                this.is_show_huiyuan_icon = is_show_huiyuan_icon;
            }

            public String getIs_show_renzheng_icon() {
                return is_show_renzheng_icon;
            }

            public void setIs_show_renzheng_icon(String is_show_renzheng_icon) {
                this.is_show_renzheng_icon = is_show_renzheng_icon;
            }

            public String getTouxiang() {
                return touxiang;
            }

            public void setTouxiang(String touxiang) {
                this.touxiang = touxiang;
            }

        }

        /**
         * Each entry carries ad_pic with its width and height as Strings, a jump_time, an ad_id
         * and the ad_go_action triple, all public.
         */
        public static class AdTopBean extends BaseBean{

            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String jump_time;
            public String ad_id;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
        }
    }
}
