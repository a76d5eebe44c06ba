/*
 * Runnable that shows the no_net string in a short toast, with the held callback's this$0
 * supplying both the context and the resources for the string.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddZhaoshengjianzangActivity$1$1 implements Runnable {
    final AddZhaoshengjianzangActivity$1 callback;

    AddZhaoshengjianzangActivity$1$1(AddZhaoshengjianzangActivity$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showShort(this.callback.this$0, this.callback.this$0.getResources().getString(R.string.no_net));
    }
}
