/*
 * A Runnable that shows a short no_net toast. It uses the owner's this$0 as the Context for both
 * the string lookup and the toast.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class ZhaoShengJianZangActivity$2$1 implements java.lang.Runnable {
    ZhaoShengJianZangActivity$2 owner;

    private void onRequestServerError() {
        Context context = owner.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }

    @Override
    public void run() {
        onRequestServerError();
    }
}
