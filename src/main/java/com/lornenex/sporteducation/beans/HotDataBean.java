/*
 * Models a list response: an envelope with int response and error codes and a message wraps a
 * DataBean whose list_data holds ListDataBean entries. Each entry is flat text (a picture, a name,
 * an action triple, several time strings, a role text and a view count), stored and returned
 * without conversion. When Gson fills these classes, field names serve as the JSON keys, missing
 * keys leave strings null and the int codes 0.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * getData returns null when the data key is absent, so callers check it before reading list_data.
 */
public class HotDataBean extends BaseBean {

    private DataBean data;
    private int response;
    private int error;
    private String message;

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

    public static class DataBean extends BaseBean {
        /**
         * Stored and returned as the same reference. It is never replaced with an empty list, so
         * it may be null.
         */
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        /**
         * Entry in which every value is a String, counts and durations included, such as view_num,
         * total_time, ing_time and yu_time. Arithmetic or sorting needs the caller to parse them:
         * compared as text, "10" sorts before "9".
         */
        public static class ListDataBean extends BaseBean {

            private String pic;
            private String sub_name;
            private String action;
            private String action_id;
            private String action_text;
            private String total_time;
            private String ing_time;
            private String yu_time;
            private String time;
            private String apply_role_text;
            private String view_num;

            public String getAction() {
                return action;
            }

            public String getAction_id() {
                return action_id;
            }

            public String getAction_text() {
                return action_text;
            }

            public String getApply_role_text() {
                return apply_role_text;
            }

            public String getIng_time() {
                return ing_time;
            }

            public String getPic() {
                return pic;
            }

            public String getSub_name() {
                return sub_name;
            }

            public String getTime() {
                return time;
            }

            public String getTotal_time() {
                return total_time;
            }

            public String getView_num() {
                return view_num;
            }

            public String getYu_time() {
                return yu_time;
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

            public void setApply_role_text(String apply_role_text) {
                this.apply_role_text = apply_role_text;
            }

            public void setIng_time(String ing_time) {
                this.ing_time = ing_time;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setSub_name(String sub_name) {
                this.sub_name = sub_name;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTotal_time(String total_time) {
                this.total_time = total_time;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public void setYu_time(String yu_time) {
                this.yu_time = yu_time;
            }

            @Override
            public String toString() {
                // Prints all eleven private fields in quotes; null values print as null.
                return "ListDataBean{" +
                        "pic='" + pic + '\'' +
                        ", sub_name='" + sub_name + '\'' +
                        ", action='" + action + '\'' +
                        ", action_id='" + action_id + '\'' +
                        ", action_text='" + action_text + '\'' +
                        ", total_time='" + total_time + '\'' +
                        ", ing_time='" + ing_time + '\'' +
                        ", yu_time='" + yu_time + '\'' +
                        ", time='" + time + '\'' +
                        ", apply_role_text='" + apply_role_text + '\'' +
                        ", view_num='" + view_num + '\'' +
                        '}';
            }

            /**
             * Public flag text with no accessor. Nothing here interprets it, so what its values
             * mean is left to callers.
             */
            public String is_show_yu_time;
        }
    }
}
