package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import com.lornenex.sporteducation.R;

class ExamineeGradingInfoActivity$8$1 implements Runnable {

    final ExamineeGradingInfoActivity$8 owner;

    ExamineeGradingInfoActivity$8$1(final ExamineeGradingInfoActivity$8 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The grading-info request uses no loading flag, so only the progress indicator is reset.
        this.owner.activity.hideProgress();
        this.owner.activity.toast(R.string.no_net);
    }
}
