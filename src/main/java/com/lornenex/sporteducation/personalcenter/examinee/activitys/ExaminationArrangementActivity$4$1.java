package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import com.lornenex.sporteducation.R;

class ExaminationArrangementActivity$4$1 implements Runnable {
    ExaminationArrangementActivity$4 this$1;

    ExaminationArrangementActivity$4$1(ExaminationArrangementActivity$4 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Clears the progress display first, then shows the no-network message.
        this.this$1.this$0.hideProgress();
        this.this$1.this$0.toast(R.string.no_net);
    }
}
