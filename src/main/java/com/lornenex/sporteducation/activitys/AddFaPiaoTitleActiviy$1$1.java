/*
 * Runnable that shows the no-network toast, taking its Context from the this$0 field of the
 * AddFaPiaoTitleActiviy$1 held in outerActivity.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddFaPiaoTitleActiviy$1$1 implements Runnable{
    AddFaPiaoTitleActiviy$1 outerActivity;

    @Override
    public void run() {
        Context context = outerActivity.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
