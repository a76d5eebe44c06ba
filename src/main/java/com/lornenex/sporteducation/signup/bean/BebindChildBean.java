/*
 * Holds the two flags for one recycler row, checked and toBind, which the constructor sets
 * together and the setters change separately. getViewType always returns 5, the view type the
 * recycler library reads for this entity.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class BebindChildBean extends BaseBean implements AbsEntity {

    private boolean checked;
    private boolean toBind;

    public BebindChildBean(boolean toBind, boolean checked) {
        this.toBind = toBind;
        this.checked = checked;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isToBind() {
        return toBind;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setToBind(boolean toBind) {
        this.toBind = toBind;
    }
}
