/*
 * Plain data holder for a server reply: a response code, an error code, a message and an untyped
 * payload, printed field by field in toString.
 */
package com.lornenex.netlib.beans;

import com.lornenex.baselib.beans.BaseBean;

public class NetInfo extends BaseBean {
    public int response; //返回码
    public int error; //错误码
    public String message; //返回描述
    public Object data; //返回数据
    @Override
    public String toString() {
        return "NetInfo{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
