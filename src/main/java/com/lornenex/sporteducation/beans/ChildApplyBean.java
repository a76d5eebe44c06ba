/*
 * Wraps one ExamineeRegistrationBean.Data so it can be handled as an AbsEntity that reports view
 * type 2.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsEntity;

public class ChildApplyBean extends BaseBean implements AbsEntity {

    private ExamineeRegistrationBean.Data data;

    /**
     * Stores the given data as is, with no null check, so getData can return null.
     */
    public ChildApplyBean(ExamineeRegistrationBean.Data data) {
        this.data = data;
    }

    public ExamineeRegistrationBean.Data getData() {
        return data;
    }

    public void setData(ExamineeRegistrationBean.Data data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        // Always returns 2, whatever data holds.
        return 2;
    }
}
