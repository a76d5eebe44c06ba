/*
 * Application subclass that starts Fresco image loading when the process starts, and keeps a
 * static reference to itself from onCreate until onTerminate.
 */
package com.lornenex.sporteducation;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
	private static MyApplication instance = null;
	@Override
	public void onCreate() {
		super.onCreate();
	    instance = this;
	    Fresco.initialize(this);
	}
	@Override
	public void onTerminate() {
	        super.onTerminate();
	        instance = null;
	}
}
