package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class LifeLvLiActivity$3$1$1$1 implements Runnable {

    LifeLvLiActivity$3$1$1 owner;

    @Override
    public void run() {
        // Runnable that reaches owner.outer through the parent and grandParent chain, and uses it
        // for the no_net toast and its string.
        ToastUtils.showShort(owner.parent.grandParent.outer, owner.parent.grandParent.outer.getResources().getString(R.string.no_net));
    }
}
