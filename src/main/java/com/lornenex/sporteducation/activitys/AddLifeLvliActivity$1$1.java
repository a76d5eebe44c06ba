/*
 * Runnable that shows the no-network toast, taking its Context from the this$0 field of the
 * AddLifeLvliActivity$1 held in outerActivity.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddLifeLvliActivity$1$1 implements Runnable{
    AddLifeLvliActivity$1 outerActivity;

    @Override
    public void run() {
        Context context = outerActivity.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
