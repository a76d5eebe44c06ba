package com.zy.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	//获取网络状态
	public static boolean isNetworkAvailable(Context context) {
		// Looks the service up through the application context, so the call does not depend on the
		// caller's lifetime.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// isConnected means the network is connected and can carry traffic.
		return networkInfo != null && networkInfo.isConnected();
	}
}
