package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

/**
 * Wraps the no-network toast in a Runnable so it can be posted to the UI thread.
 */
class NoNetToastRunnable implements Runnable {
    JigouSpaceActivity activity;

    NoNetToastRunnable(JigouSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
