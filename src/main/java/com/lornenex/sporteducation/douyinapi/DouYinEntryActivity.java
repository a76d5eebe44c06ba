/*
 * Activity the Douyin client returns to through the open SDK. onCreate passes its launching intent
 * to the SDK, which calls back onErrorIntent, onReq or onResp. An authorization response (type 2)
 * stores its auth code through ExpandKt.setOTHERCODE when successful, then finishes.
 */
package com.lornenex.sporteducation.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lornenex.common.ExpandKt;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // handleIntent dispatches to this class's callbacks, and onErrorIntent closes the screen
        // for data it cannot parse.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        // 错误数据
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 接收来自抖音客户端发过来的请求


    }

    @Override
    public void onResp(BaseResp resp) {
        // 请求抖音客户端后，抖音客户端回传的数据
        switch (resp.getType()) {
            // 授权回调
            case 2: {
                // The cast holds for type 2, the authorization response, which carries authCode.
                Authorization.Response response = (Authorization.Response) resp;
                if (resp.isSuccess()) {

                    ExpandKt.setOTHERCODE(response.authCode);

                }
                // Finishes whether or not authorization succeeded. A failed response stores no
                // code.
                finish();
                return;
            }
        }
    }
}
