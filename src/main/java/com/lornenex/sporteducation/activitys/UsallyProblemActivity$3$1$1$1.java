/*
 * Shows the no_net string resource as a short toast, taking the context through the this$2, this$1
 * and this$0 chain starting at outer.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class UsallyProblemActivity$3$1$1$1 implements Runnable {
    UsallyProblemActivity$3$1$1 outer;

    @Override
    public void run() {
        Context context = this.outer.this$2.this$1.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
