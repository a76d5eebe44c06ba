/*
 * Same reply shape, with data typed Object so the type says nothing of its contents.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * description:绑定新手机
 */

public class BindNumberChangeInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public Object data;
}
