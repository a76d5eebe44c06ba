/*
 * Holds twelve string fields with plain getters and setters, and also implements AbsEntity. Its
 * getViewType returns the constant 8 for every instance, whatever the fields contain, so all
 * instances of this class report the same view type. No setter validates, trims or parses its
 * input, and any field left unset stays null.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

/**
 * Of AbsEntity, only the getViewType override appears in this class.
 */
public class SignupScoreDataBean extends BaseBean implements AbsEntity {

    private String baoming_id;
    private String realname;
    private String uid;
    private String apply_id;
    private String examiner_uid;
    /**
     * The score is kept as a String, so numeric sorting or comparison needs the caller to parse
     * it, and a null or non-numeric score would make that parse throw.
     */
    private String score;
    /**
     * The color is stored as given, with no check of its format.
     */
    private String color;
    private String examiner_realname;
    private String jigou_uid;
    private String jigou_touxiang;
    private String coach_realname;
    /**
     * is_report is a String rather than a boolean, so testing it means comparing text.
     */
    private String is_report;

    public String getBaoming_id() {
        return baoming_id;
    }

    public void setBaoming_id(String baoming_id) {
        this.baoming_id = baoming_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getExaminer_uid() {
        return examiner_uid;
    }

    public void setExaminer_uid(String examiner_uid) {
        this.examiner_uid = examiner_uid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getExaminer_realname() {
        return examiner_realname;
    }

    public void setExaminer_realname(String examiner_realname) {
        this.examiner_realname = examiner_realname;
    }

    public String getJigou_uid() {
        return jigou_uid;
    }

    public void setJigou_uid(String jigou_uid) {
        this.jigou_uid = jigou_uid;
    }

    public String getJigou_touxiang() {
        return jigou_touxiang;
    }

    public void setJigou_touxiang(String jigou_touxiang) {
        this.jigou_touxiang = jigou_touxiang;
    }

    public String getCoach_realname() {
        return coach_realname;
    }

    public void setCoach_realname(String coach_realname) {
        this.coach_realname = coach_realname;
    }

    public String getIs_report() {
        return is_report;
    }

    public void setIs_report(String is_report) {
        this.is_report = is_report;
    }

    @Override
    public String toString() {
        // Every field is printed in quotes, so an unset field shows as 'null'.
        return "SignupScoreDataBean{" +
                "baoming_id='" + baoming_id + '\'' +
                ", realname='" + realname + '\'' +
                ", uid='" + uid + '\'' +
                ", apply_id='" + apply_id + '\'' +
                ", examiner_uid='" + examiner_uid + '\'' +
                ", score='" + score + '\'' +
                ", color='" + color + '\'' +
                ", examiner_realname='" + examiner_realname + '\'' +
                ", jigou_uid='" + jigou_uid + '\'' +
                ", jigou_touxiang='" + jigou_touxiang + '\'' +
                ", coach_realname='" + coach_realname + '\'' +
                ", is_report='" + is_report + '\'' +
                '}';
    }

    /**
     * The value 8 is fixed and ignores all fields, so changing it changes the reported type of
     * every instance at once.
     */
    @Override
    public int getViewType() {
        return 8;
    }
}
