// Stand-in for Douyin OpenSDK (com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/** Talks to the Douyin app. */
public interface DouYinOpenApi {
    /** Reads what Douyin sent in intent and tells handler; false when the intent is not Douyin's. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    /** Asks Douyin to sign the user in; false when the request can't be sent. */
    boolean authorize(Authorization.Request request);
}
