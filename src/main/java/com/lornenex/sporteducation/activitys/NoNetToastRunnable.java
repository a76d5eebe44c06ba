package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

/**
 * Wraps the no-network toast (提示无网络) in a Runnable so it can be posted to the UI thread.
 * The activity (JigouSpaceActivity, FahuoActivity) is given to the constructor, or set before
 * run() executes, because run() reads its resources.
 */
class NoNetToastRunnable implements Runnable {
    Activity activity;

    NoNetToastRunnable() {
    }

    NoNetToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
