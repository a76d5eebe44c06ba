/*
 * Runnable that shows a short network-error toast through owner.outer.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;

class MessageActivity$1$1 implements Runnable {
    @Override
    public void run() {
        ToastUtils.showShort(owner.outer, "网络出错，请稍后重试");
    }

    MessageActivity$1 owner;
}
