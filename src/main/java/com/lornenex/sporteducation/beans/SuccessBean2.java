/*
 * Holds a reply envelope whose data object carries only comment_id, which stays null when the
 * reply does not include it.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SuccessBean2 extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data :
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public String comment_id;
    }
}
