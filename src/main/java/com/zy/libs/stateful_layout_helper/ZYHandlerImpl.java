/*
 * Runs the UI-thread second step of a two-step load: messages whose what is 1 or 3 pass arg1, arg2
 * and obj (cast to Step1Result) to the listener, and other codes are ignored.
 */
package com.zy.libs.stateful_layout_helper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ZYHandlerImpl extends Handler {
	private WeakReference<ZYCallbackTowStepListener> listenerRef = null;

	public ZYHandlerImpl(ZYCallbackTowStepListener listener) {
		listenerRef = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int code = msg.what;
		// Read once per message. A null here means the weak reference was cleared, and the message
		// is then dropped.
		ZYCallbackTowStepListener listener = listenerRef.get();
		switch (code) {
			case 1: {
				if (null != listener) {
					try {
						listener.onLoadStep2InUIThread(msg.arg1, msg.arg2, (Step1Result) msg.obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}

			case 3: {
				if (null != listener) {
					try {
						listener.onLoadStep2InUIThread(msg.arg1, msg.arg2, (Step1Result) msg.obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}



		}
	}
}
