package com.http;

/**
 * A reply with error 0 but no data (RxUtils.transformResponse); the observers hand its message to
 * onEmptyData.
 */
public class NullDataException extends RuntimeException {

    private String msg;

    public NullDataException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
