/*
 * Checks connectivity through ConnectivityManager; the APN fields are public statics that this
 * class itself never reads.
 */
package com.lornenex.sporteducation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

public class NetworkUtil {
	
	public static Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");
	public static int apnFlag = 0;
	
	/**
	 * check network available
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mgr.getActiveNetworkInfo();
		// Returns true whenever any active network is reported, whatever its connection state.
		return mgr.getActiveNetworkInfo() != null;
	}
}
