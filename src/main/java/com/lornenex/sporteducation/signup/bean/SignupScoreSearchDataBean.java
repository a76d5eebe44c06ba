/*
 * Holds four strings (realname, exam_time, item and rank), stored and returned exactly as given
 * with no validation.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupScoreSearchDataBean extends BaseBean {

    private String realname;
    /**
     * exam_time is raw text with no date parsing, so its format is whatever the setter received.
     */
    private String exam_time;
    private String item;
    /**
     * rank is a String, so ordering by it is textual unless the caller converts it, and "10" sorts
     * before "9" as text.
     */
    private String rank;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        // Each value is printed in quotes, so null fields appear as 'null'.
        return "SignupScoreSearchDataBean{" +
                "realname='" + realname + '\'' +
                ", exam_time='" + exam_time + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
