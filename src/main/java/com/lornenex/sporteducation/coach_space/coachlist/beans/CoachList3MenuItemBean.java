/*
 * Reuses every field of CoachList8MenuItemBean and differs only by reporting view type 274 instead
 * of 273.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

public class CoachList3MenuItemBean extends CoachList8MenuItemBean {

    @Override
    public int getViewType() {
        return 274;
    }

}
