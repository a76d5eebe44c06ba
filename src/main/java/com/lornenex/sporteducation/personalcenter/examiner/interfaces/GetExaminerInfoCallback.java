/*
 * Single callback receiving a result code, message, examiner name and examiner ID.
 */
package com.lornenex.sporteducation.personalcenter.examiner.interfaces;

public interface GetExaminerInfoCallback {
    public void onExaminerInfoLoaded(int code, String message, String examinerName, String examinerID);
}
