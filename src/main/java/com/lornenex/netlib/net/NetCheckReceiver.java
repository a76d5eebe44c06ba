/*
 * Broadcast receiver that, on each broadcast it gets, reads the Wi-Fi and mobile network states
 * and stores in a static flag whether either one is CONNECTED, logging which kind was found.
 */
package com.lornenex.netlib.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornenex.baselib.utils.LogUtils;

public class NetCheckReceiver extends BroadcastReceiver {
    /**
     * Starts false until the first broadcast is handled.
     */
    public static boolean networkAvailable = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 设备不支持的网络类型返回null
        NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A radio the device lacks yields a null state here instead of a NullPointerException.
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        // Taken only when both radios exist and Wi-Fi is not connected; for example Wi-Fi
        // DISCONNECTED with mobile CONNECTED sets true, and both DISCONNECTED sets false.
        if (wifiState != null && mobileState != null && wifiState != NetworkInfo.State.CONNECTED) {
            if (mobileState == NetworkInfo.State.CONNECTED) {
                LogUtils.debug("NetCheck", "手机网络");
                networkAvailable = true;
            } else {
                LogUtils.debug("NetCheck", "无可用网络");
                networkAvailable = false;
            }
            return;
        }
        // Otherwise the flag is true on Wi-Fi CONNECTED. If a radio is missing and Wi-Fi is
        // down, the flag follows whether the mobile radio is connected.
        if (wifiState == NetworkInfo.State.CONNECTED) {
            LogUtils.debug("NetCheck", "WIFI");
            networkAvailable = true;
        } else {
            networkAvailable = mobileState == NetworkInfo.State.CONNECTED;
        }
    }
}
