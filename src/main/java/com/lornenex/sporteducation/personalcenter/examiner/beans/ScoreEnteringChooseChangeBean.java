/*
 * One option in the score-entry filter, made of a label, a status code and a selected flag. Each
 * constructor sets only some of these, and the rest keep Java defaults.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

/**
 * 成绩录入筛选弹框的一项：显示文字、对应的状态码、是否选中
 */
public class ScoreEnteringChooseChangeBean {

    private String text;
    private int status;
    private boolean choose;

    public ScoreEnteringChooseChangeBean() {
    }

    /**
     * status stays 0 here.
     */
    public ScoreEnteringChooseChangeBean(String text, boolean choose) {
        this.text = text;
        this.choose = choose;
    }

    /**
     * choose stays false here.
     */
    public ScoreEnteringChooseChangeBean(String text, int status) {
        this.text = text;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
