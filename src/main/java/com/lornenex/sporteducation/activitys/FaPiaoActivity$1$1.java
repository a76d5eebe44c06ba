/*
 * Runnable that shows the short no-network toast, using the activity in the held callback's this$0
 * field as the Context.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class FaPiaoActivity$1$1 implements Runnable {
    FaPiaoActivity$1 callback;

    @Override
    public void run() {
        Context context = callback.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
