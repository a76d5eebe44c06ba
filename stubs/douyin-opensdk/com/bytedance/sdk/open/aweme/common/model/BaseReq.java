// Stand-in for Douyin OpenSDK (com.bytedance.sdk.open.aweme.common.model.BaseReq): a request to Douyin.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    /** The request's type; 1 is authorization. */
    public abstract int getType();
}
