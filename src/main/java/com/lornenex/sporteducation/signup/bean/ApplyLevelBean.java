package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * A level the examinee may apply for: the level number and whether it is closed for selection
 * (1 closed, 0 open).
 */
public class ApplyLevelBean extends BaseBean {
    private int applyLevel;
    private int selectedClose;

    public ApplyLevelBean(int applyLevel, int selectedClose) {
        this.applyLevel = applyLevel;
        this.selectedClose = selectedClose;
    }

    public int getApplyLevel() {
        return applyLevel;
    }

    public int getSelectedClose() {
        return selectedClose;
    }
}
