/*
 * Carries only the response, error and message envelope, with data left as an untyped Object.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class EvalueInfo extends BaseBean {
    public int response;
    public int error;
    public String message;
    public Object data;

}
