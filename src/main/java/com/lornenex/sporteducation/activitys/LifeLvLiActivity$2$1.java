/*
 * Runnable that shows the no_net toast, using owner.outer both as the toast context and as the
 * source of the string resource.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class LifeLvLiActivity$2$1 implements Runnable {

    LifeLvLiActivity$2 owner;

    @Override
    public void run() {
        ToastUtils.showShort(owner.outer, owner.outer.getResources().getString(R.string.no_net));
    }
}
