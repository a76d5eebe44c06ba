/*
 * Wraps a list of ChildCommentsBean items in a data block with response, error and message status
 * fields. All fields are private and reached only through the getters and setters.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NewCommentBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    private DataBean data;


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
     * A static nested class, so it can be created without a NewCommentBean instance.
     */
    public static class DataBean extends BaseBean{

        /**
         * A null or empty list here means the data block carries no comments, so readers check for
         * both before iterating.
         */
        private List<ChildCommentsBean> list_data;


        public List<ChildCommentsBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ChildCommentsBean> list_data) {
            this.list_data = list_data;
        }

    }
}
