/*
 * Holds the reply to deleting an honor item: the error, message and response envelope, with data
 * typed as Object because the sample sends an empty object.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

//        {"error":"0","message":"\u6210\u529f","response":"1","data":{}}
public class SelfHonorItemDeleteInfo extends BaseBean {

    /**
     * error : 0
     * message : 成功
     * response : 1
     * data : {}
     */

    public int error;
    public String message;
    public int response;
    public Object data;

}
