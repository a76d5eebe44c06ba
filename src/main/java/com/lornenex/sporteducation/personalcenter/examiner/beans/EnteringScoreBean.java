/*
 * Holds the top-level result of a score-entry request: integer response and error codes, a
 * message, and an EnteringScoreDataBean payload. Each is exposed through plain getters and setters
 * that do no checks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 考场评分
 *
 */

public class EnteringScoreBean extends BaseBean{
    /**
     * Both int codes default to 0 when never set, so a zero cannot by itself be told apart from an
     * unset code.
     */
    private int response;
    private int error;
    private String message;
    private EnteringScoreDataBean data;

    public EnteringScoreDataBean getData() {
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

    public void setData(EnteringScoreDataBean data) {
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
        // The nested payload prints through its own toString. For response 1, error 0, message
        // "ok" and no data, this yields EnteringScoreBean{response=1, error=0, message='ok',
        // data=null}.
        return "EnteringScoreBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
