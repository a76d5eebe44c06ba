/*
 * Holds a parsed authentication-center response: a title, a uid and the entries shown as rows.
 * Each ListData is an AbsEntity, so it can sit in a recycler list. VHolderAuthenticationCenter
 * binds it and handles its clicks, using the icon, name, intro, status, role and action fields.
 * All values are kept as strings, status codes included.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans;

import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class AuthenticationCenterBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String title;
        private String uid;
        /**
         * Row entries. Nothing here gives this a default, so it stays null until set.
         */
        private List<ListData> list_data;

        public List<ListData> getList_data() {
            return list_data;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public void setList_data(List<ListData> list_data) {
            this.list_data = list_data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * One row. In VHolderAuthenticationCenter, renzheng_status decides what a tap does: "1"
         * and "3" lead to a dialog or the coach path, and any other value, null included, goes to
         * the action fields.
         */
        public static class ListData implements AbsEntity {

            private String key_name;
            private String icon;
            private String role;
            private String key_intro;
            /**
             * When the row is tapped with a status other than "1" or "3", action, action_id and
             * action_text are passed together to FocusLink.handleAction.
             */
            private String action;
            private String action_id;
            public String action_text;
            private String renzheng_status;
            /**
             * The view holder reads this public field directly. Only "1" lets a status-3 coach row
             * forward its tap to the host listener.
             */
            public String show_status;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getIcon() {
                return icon;
            }

            public String getKey_intro() {
                return key_intro;
            }

            public String getKey_name() {
                return key_name;
            }

            public String getRenzheng_status() {
                return renzheng_status;
            }

            public String getRole() {
                return role;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public void setAction_text(String action_text) {
                this.action_text = action_text;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setKey_intro(String key_intro) {
                this.key_intro = key_intro;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public void setRenzheng_status(String renzheng_status) {
                this.renzheng_status = renzheng_status;
            }

            public void setRole(String role) {
                this.role = role;
            }

            @Override
            public int getViewType() {
                // Each entry of this class returns the same row type. JigouData returns 18, so the
                // two kinds carry different codes.
                return 17;
            }
        }
    }
}
