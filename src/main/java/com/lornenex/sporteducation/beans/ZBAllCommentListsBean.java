/*
 * Response model for one page of a live broadcast's comments. error and message report the reply,
 * and data.list_data holds the comments as AllCommsChildBean entries.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * One page of all comments of a live text broadcast; bobao_data (the broadcast itself) is not read.
 */
public class ZBAllCommentListsBean extends BaseBean {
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
        private List<AllCommsChildBean> list_data;
        /**
         * Declared as Object, so its type is not fixed here. A reader must inspect it before
         * casting.
         */
        private Object bobao_data;

        /**
         * May return null when the page was never set, rather than an empty list.
         */
        public List<AllCommsChildBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<AllCommsChildBean> list_data) {
            this.list_data = list_data;
        }

        public Object getBobao_data() {
            return bobao_data;
        }

        public void setBobao_data(Object bobao_data) {
            this.bobao_data = bobao_data;
        }
    }
}
