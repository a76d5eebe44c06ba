/*
 * Response model for the association list. The fields are private, behind getters and setters:
 * error and message describe the reply, and data.list_data holds one ListDataBean per entry. Each
 * entry carries a name, an icon, a login flag and the action, action_id, action_text triple. A
 * reader walks getData(), then getList_data(), then each entry. Any step may return null when that
 * part was never set, since nothing here fills defaults.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 项目协会 list: each entry opens its action; is_need_login "Y" asks for a login first.
 */
public class XieHuiBean extends BaseBean {
    /**
     * This is a primitive int, so it reads 0 until set and is never null, unlike message and data.
     */
    private int error;
    private String message;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        private List<ListDataBean> list_data;

        /**
         * Returns the stored list itself, or null, never an empty list in its place.
         */
        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public static class ListDataBean extends BaseBean {
            private String key_name;
            private String key_icon;
            /**
             * Stored as the raw string. Comparing it with "Y" is left to the caller, and any other
             * value, null included, is kept as is.
             */
            private String is_need_login;
            /**
             * The action, action_id and action_text fields travel together and are only stored
             * here, with no check that they agree.
             */
            private String action;
            private String action_id;
            private String action_text;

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

            public String getIs_need_login() {
                return is_need_login;
            }

            public void setIs_need_login(String is_need_login) {
                this.is_need_login = is_need_login;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }
        }
    }
}
