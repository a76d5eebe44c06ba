/*
 * Response holder for a message list: a top-level message text, error and response codes, and a
 * data part wrapping a list of message entries. Each entry holds id, title, note, add time,
 * picture, an action with its id and text, and a read state, all as strings. Every nested bean
 * extends BaseBean, so the whole tree is Serializable. The classes only store and return values
 * and check nothing.
 */
package com.lornenex.baselib.beans;

import java.util.List;

public class XtOrActiveMessageInfo extends BaseBean {

    private String message;
    private DataBean data;
    /**
     * Both int codes read as 0 when never set.
     */
    private int error;
    private int response;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean extends BaseBean {
        private List<ListDataBean> list_data;

        /**
         * Returns null until set, so iterating it needs a null check.
         */
        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public static class ListDataBean extends BaseBean {

            private String message_id;
            private String message_title;
            private String message_note;
            /**
             * The add time is a plain string, and nothing here parses or checks its format.
             */
            private String message_add_time;
            private String message_pic;
            private String message_action;
            private String message_action_id;
            private String message_action_text;
            /**
             * The read state is kept as a string rather than a boolean, so callers compare its
             * text.
             */
            private String is_read;

            public String getIs_read() {
                return is_read;
            }

            public String getMessage_action() {
                return message_action;
            }

            public String getMessage_action_id() {
                return message_action_id;
            }

            public String getMessage_action_text() {
                return message_action_text;
            }

            public String getMessage_add_time() {
                return message_add_time;
            }

            public String getMessage_id() {
                return message_id;
            }

            public String getMessage_note() {
                return message_note;
            }

            public String getMessage_pic() {
                return message_pic;
            }

            public String getMessage_title() {
                return message_title;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setMessage_action(String message_action) {
                this.message_action = message_action;
            }

            public void setMessage_action_id(String message_action_id) {
                this.message_action_id = message_action_id;
            }

            public void setMessage_action_text(String message_action_text) {
                this.message_action_text = message_action_text;
            }

            public void setMessage_add_time(String message_add_time) {
                this.message_add_time = message_add_time;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public void setMessage_note(String message_note) {
                this.message_note = message_note;
            }

            public void setMessage_pic(String message_pic) {
                this.message_pic = message_pic;
            }

            public void setMessage_title(String message_title) {
                this.message_title = message_title;
            }
        }
    }
}
