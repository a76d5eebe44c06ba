/*
 * Handles the reply to a verify request for the fragment below. On success it stores the returned
 * uid in the fragment, and doSubmitApply sends it with the apply. It also shows the returned real
 * name in the fragment's name label. On failure that label shows the message instead.
 */
package com.lornenex.module.swimming_register.ui.fragment;

import android.view.View;

import com.lornenex.sporteducation.signup.bean.VerifyActionRsp;
import com.http.BaseDialogObserver;

class ExamineeRegistrationFragment$3 extends BaseDialogObserver<VerifyActionRsp> {
    final ExamineeRegistrationFragment fragment;

    protected ExamineeRegistrationFragment$3(ExamineeRegistrationFragment fragment) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(VerifyActionRsp verifyActionRsp) {
        fragment.hideProgress();
        // A null reply only hides the progress and keeps the earlier uid and label.
        if (verifyActionRsp != null) {
            fragment.setAppointExaminerUid(verifyActionRsp.getUid());
            fragment.getTvExamTestName().setVisibility(View.VISIBLE);
            fragment.getTvExamTestName().setText(verifyActionRsp.getRealname());
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.hideProgress();
        fragment.getTvExamTestName().setVisibility(View.VISIBLE);
        fragment.getTvExamTestName().setText(msg);
    }
}
