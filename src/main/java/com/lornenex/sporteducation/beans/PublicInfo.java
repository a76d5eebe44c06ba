/*
 * Result holder with public response and error codes and a message; data is an untyped Object.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class PublicInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public Object data;
}
