/*
 * A Runnable that shows a short no_net toast. The Context comes from the owner chain
 * this$2.this$1.this$0 and is used for the string and the toast.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class ZhaoShengJianZangActivity$4$1$1$1 implements Runnable {
    ZhaoShengJianZangActivity$4$1$1 owner;

    private void onRequestServerError() {
        Context context = owner.this$2.this$1.this$0;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }

    @Override
    public void run() {
        onRequestServerError();
    }
}
