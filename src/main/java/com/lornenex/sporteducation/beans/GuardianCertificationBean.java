/*
 * Wraps the same ExamineeRegistrationBean.Data type as GuardianBindAndSelectChildBean but reports
 * view type 0x0, so one Data can appear as either row kind. The reference is stored as given, not
 * copied.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsEntity;

public class GuardianCertificationBean extends BaseBean implements AbsEntity {
    public GuardianCertificationBean(ExamineeRegistrationBean.Data data) {
        this.data = data;
    }

    private ExamineeRegistrationBean.Data data;

    public ExamineeRegistrationBean.Data getData() {
        return data;
    }

    public void setData(ExamineeRegistrationBean.Data data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 0x0;
    }
}
