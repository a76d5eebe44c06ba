/*
 * Envelope-only result: response, error, message, and data typed just as Object.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class GetCodeInfo extends BaseBean {
    public int response;
    public int error;
    public String message;
    public Object data;

}
