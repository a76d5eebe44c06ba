/*
 * Holds response, error and message, with data typed Object so its shape goes unchecked.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 修改密码Bean
 */

public class AlterPassWordInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public Object data;
}
