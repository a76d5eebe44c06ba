/*
 * Holds a notice page result: an error code and message around a Data payload that carries share
 * data, top ads, a list of InfoData entries and a list of ListData entries. Both entry types
 * implement AbsEntity and report a fixed view type through getViewType: 23 for InfoData and 24 for
 * ListData. A consumer of the two lists can therefore tell which kind each entry is. Data,
 * ListData and InfoData are non-static inner classes, so each instance is bound to an instance of
 * the class that encloses it.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class NoticeInfo extends BaseBean {

    /**
     * Unlike most result types in this package, there is no response field here; only error and
     * message sit beside data.
     */
    private int error;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because Data is a non-static inner class, it can only be created through an enclosing
     * NoticeInfo, as in notice.new Data(), and each instance keeps a reference to that NoticeInfo.
     */
    public class Data extends BaseBean{

        /**
         * share_data is a public field with no accessor pair. ad_top is public too, but also has a
         * getter and setter, so both styles reach the same field.
         */
        public ShareBean share_data;
        /**
         * The entry lists are private and reached through their accessors. The getters return the
         * stored list itself, not a copy, so changes made through a returned list show up here.
         */
        private List<InfoData> info_data;
        private List<ListData> list_data;
        public List<AdBean> ad_top;

        public List<AdBean> getAd_top() {
            return ad_top;
        }

        public void setAd_top(List<AdBean> ad_top) {
            this.ad_top = ad_top;
        }

        public List<InfoData> getInfo_data() {
            return info_data;
        }

        public void setInfo_data(List<InfoData> info_data) {
            this.info_data = info_data;
        }

        public List<ListData> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListData> list_data) {
            this.list_data = list_data;
        }

        /**
         * ListData is an inner class of Data, so each instance needs an enclosing Data. Its
         * action, action_text and action_id fields are public and also have accessors, so direct
         * access and the getters read the same storage.
         */
        public class ListData extends BaseBean implements AbsEntity {

            private String url;
            private String arc_name;
            private String app_arc_pic;
            private String arc_addtime;
            public String action;
            public String action_text;
            public String action_id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getArc_name() {
                return arc_name;
            }

            public void setArc_name(String arc_name) {
                this.arc_name = arc_name;
            }

            public String getApp_arc_pic() {
                return app_arc_pic;
            }

            public void setApp_arc_pic(String app_arc_pic) {
                this.app_arc_pic = app_arc_pic;
            }

            public String getArc_addtime() {
                return arc_addtime;
            }

            public void setArc_addtime(String arc_addtime) {
                this.arc_addtime = arc_addtime;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            /**
             * The value is fixed at 24 for every ListData, one above InfoData's 23. If the two
             * values were made equal, a consumer keyed on view type could no longer tell the entry
             * kinds apart.
             */
            @Override
            public int getViewType() {
                return 24;
            }
        }

        /**
         * The fields have package access, so code in this package can read them without the
         * accessors. is_need_login is kept as a String rather than a boolean, so any check on it
         * is a text comparison.
         */
        public  class InfoData extends BaseBean implements AbsEntity{

            String key_icon;
            String key_name;
            String action;
            String action_text;
            String is_need_login;
            String action_id;

            public String getKey_icon() {
                return key_icon;
            }

            public void setKey_icon(String key_icon) {
                this.key_icon = key_icon;
            }

            public String getKey_name() {
                return key_name;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public String getIs_need_login() {
                return is_need_login;
            }

            public void setIs_need_login(String is_need_login) {
                this.is_need_login = is_need_login;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            /**
             * The value is always 23, kept distinct from ListData's 24.
             */
            @Override
            public int getViewType() {
                return 23;
            }
        }
    }
}
