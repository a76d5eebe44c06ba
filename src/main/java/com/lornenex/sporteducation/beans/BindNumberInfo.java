/*
 * Holds response, error, message and data typed Object, so its contents are unchecked.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * description:校验旧手机+发送验证码
 */

public class BindNumberInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public Object data;
}
