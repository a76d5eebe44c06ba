/*
 * Holds one info block of strings for the login screen: a top logo, two enter-flow values, an
 * agreement value and a verify status, wrapped with response, error and message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class LogInIconInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public InfoBean info;


        public static class InfoBean extends BaseBean {

            public String app_login_top_logo;
            public String jg_enter_flow;
            public String jg_agreement;
            public String yx_enter_flow;
            public String verify_status;
        }
    }
}
