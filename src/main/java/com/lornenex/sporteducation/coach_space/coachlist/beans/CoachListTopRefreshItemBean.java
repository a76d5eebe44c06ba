/*
 * AdBean subclass whose only change is getViewType returning 256.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.AdBean;

public class CoachListTopRefreshItemBean extends AdBean {
    @Override
    public int getViewType() {
        return 256;
    }
}
