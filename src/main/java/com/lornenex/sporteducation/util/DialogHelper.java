/*
 * Shows modal AlertDialogs whose buttons report back through two small callback interfaces. Both
 * dialogs turn off cancelling, so closing one takes a button press, and each callback may be null.
 * The context must be able to host a window, such as an Activity.
 */
package com.lornenex.sporteducation.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * 显示确认框(取消，确定)
	 */
	public static void showConfirmDialog(Context context, String title,
			String message, final OnConfirmCallback onConfirmCallback,
			final OnCancelCallback onCancelCallback) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// A null callback is allowed; the button then only closes the dialog,
						// which AlertDialog buttons do by default after onClick.
						if (onConfirmCallback != null) {
							onConfirmCallback.onConfirm();
						}
					}
				});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						if (onCancelCallback != null) {
							onCancelCallback.onCancel();
						}
					}
				});
		// With cancelling off, the back key does nothing and the buttons are the only way out, so
		// exactly one callback can fire per dialog.
		dialog.setCancelable(false);
		dialog.create().show();
	}

	/**
	 * 显示提示框(确定)
	 */
	public static void showAlertDialog(Context context, String title,
			String message, final OnConfirmCallback onConfirmCallback) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		// This single-button variant is labelled OK rather than the Chinese label used by the
		// confirm dialog.
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						if (onConfirmCallback != null) {
							onConfirmCallback.onConfirm();
						}
					}
				});
		dialog.setCancelable(false);
		dialog.create().show();
	}

	/**
	 * 确定的回调
	 */
	public interface OnConfirmCallback {
		public void onConfirm();
	}

	/**
	 * 取消的回调
	 */
	public interface OnCancelCallback {
		public void onCancel();
	}
}
