/*
 * Payload of CoachBean: the coach_data list of CoachItemBean rows plus a title string.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachDataBean extends BaseBean {
    private List<CoachItemBean> coach_data;
    private String title;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<CoachItemBean> getCoach_data() {
        return coach_data;
    }

    public String getTitle() {
        return title;
    }

    public void setCoach_data(List<CoachItemBean> coach_data) {
        this.coach_data = coach_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only coach_data; title does not appear in the output.
        return "CoachDataBean{" +
                "coach_data=" + coach_data +
                '}';
    }
}
