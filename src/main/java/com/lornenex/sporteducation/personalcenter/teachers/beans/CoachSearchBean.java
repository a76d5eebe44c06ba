/*
 * Response envelope for a coach search, shaped like CoachBean. It holds integer response and error
 * codes, a message, and a CoachSearchDataBean payload in place of the list payload. Each field has
 * a plain getter and setter with no checks.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

public class CoachSearchBean extends BaseBean {
    private int response;
    private int error;
    private String message;

    /**
     * coach_data : [{"uid":"","realname":"","renzheng_item":"","touxiang":"","is_show_huiyuan_icon":"","is_show_renzheng_icon":"","color":"","is_already_add":"","action":""}]
     */

    private CoachSearchDataBean data;

    /**
     * May be null when the response carried no data. Callers must check before reading coach_data.
     */
    public CoachSearchDataBean getData() {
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

    public void setData(CoachSearchDataBean data) {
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
        // The data part nests CoachSearchDataBean.toString, which in turn prints each item through
        // CoachSearchItemBean.toString, so one call dumps the whole result set.
        return "CoachSearchBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
