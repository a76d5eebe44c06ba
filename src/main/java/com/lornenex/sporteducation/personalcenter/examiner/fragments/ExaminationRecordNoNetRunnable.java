/*
 * Hides the host fragment's progress indicator, then shows the no_net toast; host must be assigned
 * before run.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import com.lornenex.sporteducation.R;

class ExaminationRecordNoNetRunnable implements Runnable {
    ExaminationRecordLoadCallback host;
    @Override
    public void run() {
        host.fragment.hideProgress();
        host.fragment.toast(R.string.no_net);
    }
}
