/*
 * Holds a uid and a touxiang string for one student entry, used as a recycler entry of view type
 * 322; both values come from the constructor and can be replaced through the setters.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class CoachSpaceCourseStudentItemBean extends BaseBean implements AbsEntity {
    private String uid;
    private String touxiang;

    public CoachSpaceCourseStudentItemBean(
            String uid,
            String touxiang
    ) {
        // Values are stored as given, and null is accepted for either.
        this.uid = uid;
        this.touxiang = touxiang;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getViewType() {
        return 322;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "CoachSpaceCourseStudentItemBean{" +
                "uid='" + uid + '\'' +
                ", touxiang='" + touxiang + '\'' +
                '}';
    }
}
