/*
 * Maps the reply that builds a menu page: a page title plus a list of entries, each with a label,
 * an optional icon, an action triple, a login flag and a position. Unlike most beans here, the
 * fields are private and reached through plain getters and setters that add no checks. The sample
 * in the comments shows six entries.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SportEducationBean extends BaseBean {


    /**
     * error : 0
     * message :
     * response : 1
     * data : {"list_data":[{"key_name":"找教练","action":"3","action_text":"列表","action_id":"1","is_need_login":"n","position":1},{"key_name":"找机构","action":"2","action_text":"列表","action_id":"182","is_need_login":"n","position":2},{"key_name":"找院校","action":"5","action_text":"列表","action_id":"","is_need_login":"n","position":3},{"key_name":"找运动员","action":"4","action_text":"列表","action_id":"","is_need_login":"n","position":4},{"key_name":"找装备","action":"8","action_text":"列表","action_id":"","is_need_login":"n","position":5},{"key_name":"找课程","action":"7","action_text":"列表","action_id":"","is_need_login":"n","position":6}],"page_title":"体育教育"}
     */

    private int error;
    private String message;
    private int response;
    /**
     * Stays null when the reply carries no data object, so getData callers must check it.
     */
    private DataBean data;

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

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Pairs the page title with the entry list. The sample page_title is 体育教育.
     */
    public static class DataBean extends BaseBean {
        /**
         * list_data : [{"key_name":"找教练","action":"3","action_text":"列表","action_id":"1","is_need_login":"n","position":1},{"key_name":"找机构","action":"2","action_text":"列表","action_id":"182","is_need_login":"n","position":2},{"key_name":"找院校","action":"5","action_text":"列表","action_id":"","is_need_login":"n","position":3},{"key_name":"找运动员","action":"4","action_text":"列表","action_id":"","is_need_login":"n","position":4},{"key_name":"找装备","action":"8","action_text":"列表","action_id":"","is_need_login":"n","position":5},{"key_name":"找课程","action":"7","action_text":"列表","action_id":"","is_need_login":"n","position":6}]
         * page_title : 体育教育
         */

        private String page_title;
        /**
         * Kept in reply order. In the sample, this matches ascending position from 1 to 6.
         */
        private List<ListDataBean> list_data;

        public String getPage_title() {
            return page_title;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        /**
         * One menu entry. All fields except position are strings, and the setters store whatever
         * they are given.
         */
        public static class ListDataBean extends BaseBean {
            /**
             * key_name : 找教练
             * action : 3
             * action_text : 列表
             * action_id : 1
             * is_need_login : n
             * position : 1
             */
            private String key_name;
            /**
             * key_icon is missing from every sample entry, so it stays null unless the reply sends
             * it.
             */
            private String key_icon;
            /**
             * action, action_text and action_id travel together. For example, the sample entry
             * with action "2" has action_id "182", while several entries have an empty action_id.
             */
            private String action;
            private String action_text;
            private String action_id;
            /**
             * is_need_login is a y/n string, "n" in every sample entry, not a boolean.
             */
            private String is_need_login;
            /**
             * position is the one int in the entry. Nothing in this class sorts by it or checks
             * that it is unique.
             */
            private int position;

            public String getKey_name() {
                return key_name;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public String getKey_icon() {
                return key_icon;
            }

            public void setKey_icon(String key_icon) {
                this.key_icon = key_icon;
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

            public String getIs_need_login() {
                return is_need_login;
            }

            public void setIs_need_login(String is_need_login) {
                this.is_need_login = is_need_login;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
