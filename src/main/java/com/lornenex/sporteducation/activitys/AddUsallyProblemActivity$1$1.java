/*
 * Runnable that shows the no_net string as a short toast, using the held callback's this$0 both as
 * the toast context and to load the string.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class AddUsallyProblemActivity$1$1 implements Runnable {
    final AddUsallyProblemActivity$1 callback;

    AddUsallyProblemActivity$1$1(AddUsallyProblemActivity$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showShort(this.callback.this$0, this.callback.this$0.getResources().getString(R.string.no_net));
    }
}
