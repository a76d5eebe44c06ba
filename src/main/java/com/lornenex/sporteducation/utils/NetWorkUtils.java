package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetWorkUtils {

	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	public static int netType = 0;

	/**
	 * This method is used for judging out the active network state(current used)
	 * 如果当前的网络可用 则返回true 反之 则返回 false
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getActiveNetworkInfo();
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unused")
	public enum NET_TYPE {
		// 没有网络可用
		TYPE_NET_WORK_DISABLED,
		// 移动、联通wap接入点；电信wap接入点
		TYPE_CM_CU_WAP, TYPE_CT_WAP,

		//　非wap的SIM卡接入点之WIFI
		TYPE_WIFI,

		// 非wap的SIM卡接入点之CTNET,CMNET,UNIWAP., CMWAP, UNINET
		TYPE_MOBILE
	}
}
