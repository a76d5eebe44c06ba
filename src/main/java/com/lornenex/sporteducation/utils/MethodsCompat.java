/*
 * Forwards straight to Context.getExternalCacheDir; the annotation records the API level it
 * targets.
 */
package com.lornenex.sporteducation.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;

public class MethodsCompat {
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}

}
