/*
 * A Runnable that, when run, shows a short toast with the no_net string on the activity it was
 * built with.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.common.activity.BaseActivity;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class NoNetToast implements Runnable {

    private final BaseActivity activity;

    NoNetToast(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.no_net));
    }

}
