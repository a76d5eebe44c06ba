/*
 * Runnable that shows a short network-error toast using the activity held by its outer callback
 * field.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;

class MoreHotActivity$1$1 implements Runnable {
    MoreHotActivity$1 callback;

    @Override
    public void run() {
        ToastUtils.showShort(MoreHotActivity.activityOf(this.callback.outer), "网络出错，请稍后重试");
    }
}
