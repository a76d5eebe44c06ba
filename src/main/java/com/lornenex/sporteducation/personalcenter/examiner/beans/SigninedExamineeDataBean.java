/*
 * Pairs one SigninedExamineeKaodianDataBean summary with a list of
 * SigninedExamineeSigninDataItemBean entries, so a single response carries both the summary and
 * its per-person rows.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SigninedExamineeDataBean extends BaseBean {

    private SigninedExamineeKaodianDataBean kaodian_data;
    /**
     * The list reference is stored and returned directly, so changes a caller makes to it show in
     * this bean; it stays null until set.
     */
    private List<SigninedExamineeSigninDataItemBean> sign_data;

    public SigninedExamineeKaodianDataBean getKaodian_data() {
        return kaodian_data;
    }

    public void setKaodian_data(SigninedExamineeKaodianDataBean kaodian_data) {
        this.kaodian_data = kaodian_data;
    }

    public List<SigninedExamineeSigninDataItemBean> getSign_data() {
        return sign_data;
    }

    public void setSign_data(List<SigninedExamineeSigninDataItemBean> sign_data) {
        this.sign_data = sign_data;
    }

    @Override
    public String toString() {
        // List.toString renders each entry through SigninedExamineeSigninDataItemBean's own
        // toString.
        return "SigninedExamineeDataBean{" +
                "kaodian_data=" + kaodian_data +
                ", sign_data=" + sign_data +
                '}';
    }
}
