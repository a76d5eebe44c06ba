/*
 * Holds a submit result whose data block returns an id and a password, beside response, error and
 * message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 面试提交成功的bean
 */

public class MianshiSubmitInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String id;
        public String password;

    }
}
