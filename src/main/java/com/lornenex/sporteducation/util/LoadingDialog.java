/*
 * Keeps at most one shared ProgressDialog in a static field, closing any showing one before a new
 * one is made.
 */
package com.lornenex.sporteducation.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

	private static ProgressDialog progressDialog;
	
	private static void createDialog(Context context){
		// Closes the previous dialog first so two loading dialogs never stack.
		dismissLoading();
		progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	

	/**
	 * show loading
	 */
	public static void showLoading(Activity activity) {
		// Skips a missing or finishing activity, since a dialog cannot attach to its window.
		if(activity == null || activity.isFinishing()) return;
		createDialog(activity);
		progressDialog.setMessage("正在处理,请稍等...");
		progressDialog.show();
	}
	
	public static void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// The reference is cleared only when the dialog was showing.
			progressDialog=null;
		}
	}
	
	public static boolean isLoadingShowing(){
		// Reports false when no dialog exists.
		return progressDialog!=null?progressDialog.isShowing():false;
	}
}
