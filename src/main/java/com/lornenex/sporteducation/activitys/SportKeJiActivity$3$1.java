/*
 * A Runnable that shows a short toast with the no_net string, taking its Context from the this$0
 * field of the SportKeJiActivity$3 instance it was built with.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class SportKeJiActivity$3$1 implements Runnable {
    final SportKeJiActivity$3 outer;

    SportKeJiActivity$3$1(SportKeJiActivity$3 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        Context context = this.outer.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
