/*
 * Reuses one static Toast, so rapid calls replace the showing text instead of queuing new toasts.
 */
package com.lornenex.sporteducation.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示提示
 */
public class ToastUtil {

	private static Toast toast = null;

	// 显示短时间Toast
	public static void showShortToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	// 自定义显示Toast时间
	public static void showToast(Context context, String text, int duration) {
		if (toast != null) {
			toast.setText(text);
			toast.setDuration(duration);
			toast.show();
		} else {
			// Built with the application context, so the static field never holds an Activity;
			// later calls ignore their context.
			toast = Toast.makeText(context.getApplicationContext(), text, duration);
			toast.show();
		}
	}
}
