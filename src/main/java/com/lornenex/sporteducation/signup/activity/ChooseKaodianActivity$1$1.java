/*
 * Runnable that hides the progress indicator on this$1.this$0 and then shows the no-network toast
 * through that same activity.
 */
package com.lornenex.sporteducation.signup.activity;

import com.lornenex.baselib.common.activity.BaseActivity;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class ChooseKaodianActivity$1$1 implements Runnable {

    ChooseKaodianActivity$1 this$1;

    @Override
    public void run()
    {
        this$1.this$0.hideProgress();
        BaseActivity activity = this$1.this$0;
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.no_net));
    }
}
