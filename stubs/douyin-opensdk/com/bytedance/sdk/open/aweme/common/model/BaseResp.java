// Stand-in for Douyin OpenSDK (com.bytedance.sdk.open.aweme.common.model.BaseResp): Douyin's answer.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    /** 0 means success. */
    public int errorCode;
    public String errorMsg;

    /** The answer's type; 2 is an authorization answer. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
