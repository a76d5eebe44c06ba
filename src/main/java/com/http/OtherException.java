/*
 * Unchecked exception that carries a BaseResponse so an observer's onError can hand it to
 * onResponseCode.
 */
package com.http;

public class OtherException extends RuntimeException {

    private BaseResponse mBaseResponse;

    public OtherException(BaseResponse baseResponse) {
        mBaseResponse = baseResponse;
    }

    /**
     * Leaves the response null, which onResponseCode ignores.
     */
    public OtherException(String detailMessage) {
        super(detailMessage);
    }

    public BaseResponse getBaseResponse() {
        return mBaseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        mBaseResponse = baseResponse;
    }
}
