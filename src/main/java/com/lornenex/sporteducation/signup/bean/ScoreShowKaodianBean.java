/*
 * Holds one kaodian response: response and error codes, a message, and a ScoreShowKaodianDataBean
 * payload whose kaodian_data list holds id, name and initials entries. Each field has a plain
 * getter and setter with no validation, so unset values read as 0 or null. toString prints all
 * four and nests the payload's own output.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class ScoreShowKaodianBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    private ScoreShowKaodianDataBean data;

    public ScoreShowKaodianDataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public void setData(ScoreShowKaodianDataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "ScoreShowKaodianBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
