package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import com.lornenex.sporteducation.R;

class ExamineeGradingInfoActivity$7$1 implements Runnable {

    final ExamineeGradingInfoActivity$7 owner;

    ExamineeGradingInfoActivity$7$1(final ExamineeGradingInfoActivity$7 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The flag is cleared first so that loadGradScore accepts the next tap after a network
        // failure.
        ExamineeGradingInfoActivity.setLoading(this.owner.activity, false);
        this.owner.activity.hideProgress();
        this.owner.activity.toast(R.string.no_net);
    }
}
