/*
 * Handler tied to a LifecycleOwner: it registers as the owner's observer on construction, drops
 * messages once the owner is DESTROYED, and on ON_DESTROY clears its queue and unregisters.
 */
package com.lornenex.baselib.utils;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleHandler extends Handler implements LifecycleObserver {

    private LifecycleOwner owner;

    public LifecycleHandler(LifecycleOwner lifecycleOwner) {
        // The no-argument Handler constructor uses the calling thread's Looper, so this must be
        // constructed on a thread that has one.
        super();
        this.owner = lifecycleOwner;
        registerLifecycle();
    }

    private void registerLifecycle() {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        super.handleMessage(msg);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        removeCallbacksAndMessages(null);
        owner.getLifecycle().removeObserver(this);
    }
}
