package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * Reply to a picture upload (avatar, honor picture, graphic introduction).
 * error : 0 on success
 * message : text shown to the user
 */
public class UpLoadTouxiangInfo extends BaseBean {

    public int error;
    public String message;
}
