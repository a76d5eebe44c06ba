/*
 * Runnable that posts the no_net string as a short toast, taking both the context and the
 * resources from the held callback's this$0.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddXueShuActivity$1$1 implements Runnable {
    final AddXueShuActivity$1 callback;

    AddXueShuActivity$1$1(AddXueShuActivity$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showShort(this.callback.this$0, this.callback.this$0.getResources().getString(R.string.no_net));
    }
}
