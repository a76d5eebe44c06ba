/*
 * Reuses every CoachList8MenuItemBean field but reports its own view type, 288.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

public class CoachZhuanTiListItembean extends CoachList8MenuItemBean {
    @Override
    public int getViewType() {
        return 288;
    }
}
