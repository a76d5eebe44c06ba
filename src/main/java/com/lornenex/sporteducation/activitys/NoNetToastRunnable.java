package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

/**
 * 提示无网络
 */
class NoNetToastRunnable implements Runnable {
    /**
     * This field must be set before run() executes, because run() reads its resources.
     */
    FahuoActivity activity;

    @Override
    public void run() {
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.no_net));
    }
}
