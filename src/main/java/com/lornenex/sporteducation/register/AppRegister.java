/*
 * Registers the app with the WeChat SDK under Constants.APP_ID whenever this receiver gets a
 * broadcast. The intent's action and extras are not read.
 */
package com.lornenex.sporteducation.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornenex.sporteducation.wxapi.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(Constants.APP_ID);
    }
}
