/*
 * Holds a reply whose data describes one comment by cid, uid, author, message, touxiang and
 * dateline.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ConmmendInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String cid;
        public String uid;
        public String author;
        /**
         * This message belongs to the entry and is separate from the reply's own message.
         */
        public String message;
        public String touxiang;
        public String dateline;
    }
}
