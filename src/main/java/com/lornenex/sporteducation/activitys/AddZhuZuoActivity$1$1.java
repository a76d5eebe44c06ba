/*
 * A Runnable that shows the short no-network toast, with the message read from the resources of
 * the activity reached through outer.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.common.activity.BaseActivity;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddZhuZuoActivity$1$1 implements Runnable {
    AddZhuZuoActivity$1 outer;

    @Override
    public void run() {
        BaseActivity activity = outer.this$0;
        ToastUtils.showShort(activity, activity.getResources().getString(R.string.no_net));
    }
}
