/*
 * Wraps one titled page of key/value rows, with response, error and message status fields beside
 * the data block.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class IntorInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String page_title;
        /**
         * Each inner list is one group of key_name/key_value pairs, so a reader iterates twice to
         * reach a single pair.
         */
        public List<List<ListDataBean>> list_data;


        public static class ListDataBean extends BaseBean {

            public String key_name;
            public String key_value;


        }
    }
}
