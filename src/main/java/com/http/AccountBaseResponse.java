/*
 * Gson-mapped response envelope carrying a code, a message and a typed payload, each read and
 * written through plain accessors.
 */
package com.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBaseResponse<T> implements Serializable {

    /**
     * Gson reads either the alternate key or the value key and writes the value key, so both
     * repCode and code fill this field.
     */
    @SerializedName(alternate = "code", value = "repCode")
    private String repCode;
    @SerializedName(alternate = "data", value = "repData")
    private T repData;
    @SerializedName(alternate = "msg", value = "repMsg")
    private String repMsg;

    public String getRepCode() {
        return repCode;
    }

    public T getRepData() {
        return repData;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public void setRepData(T repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }
}
