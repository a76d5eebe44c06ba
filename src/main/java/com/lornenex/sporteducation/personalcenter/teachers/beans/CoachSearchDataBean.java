/*
 * Search payload wrapping the coach_data list of CoachSearchItemBean. Unlike CoachDataBean, it has
 * no title.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachSearchDataBean extends BaseBean {
    private List<CoachSearchItemBean> coach_data;

    /**
     * Returns the stored list reference itself, or null if it was never set.
     */
    public List<CoachSearchItemBean> getCoach_data() {
        return coach_data;
    }

    public void setCoach_data(List<CoachSearchItemBean> coach_data) {
        this.coach_data = coach_data;
    }

    @Override
    public String toString() {
        return "CoachSearchDataBean{" +
                "coach_data=" + coach_data +
                '}';
    }
}
