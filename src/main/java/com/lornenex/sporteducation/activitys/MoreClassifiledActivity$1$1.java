/*
 * Runnable that shows a short network-error toast on the activity reached through its outer
 * callback field.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;

class MoreClassifiledActivity$1$1 implements Runnable {
    MoreClassifiledActivity$1 outerActivity;

    @Override
    public void run() {
        ToastUtils.showShort(this.outerActivity.outer.activity, "网络出错，请稍后重试");
    }
}
