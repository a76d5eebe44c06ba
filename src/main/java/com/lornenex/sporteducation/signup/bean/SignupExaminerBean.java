/*
 * One examiner entry in the examiner_data lists of ExaminerDataBean and SignupOrganizeDataBean,
 * made of four strings: examiner_uid, touxiang, realname and action. Each is stored and returned
 * exactly as set, with no parsing, trimming or validation, so the uid stays a string and any field
 * never set reads as null. toString quotes all four.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupExaminerBean extends BaseBean {

    private String examiner_uid;
    private String touxiang;
    private String realname;
    private String action;

    public String getAction() {
        return action;
    }

    public String getExaminer_uid() {
        return examiner_uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExaminer_uid(String examiner_uid) {
        this.examiner_uid = examiner_uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    @Override
    public String toString() {
        return "SignupExaminerBean{" +
                "examiner_uid='" + examiner_uid + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", realname='" + realname + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
