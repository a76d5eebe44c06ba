/*
 * Describes one row of a single-item score result, listed in the score_data field of
 * GradScoreDataBean. Every value is a string, including the score and the colour, so they arrive
 * unparsed and the code that displays them must convert them. The setters store their arguments
 * unchanged, and no field depends on another.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 考生管理 成绩查询 单项成绩查询 返回值bean
 */

public class GradScoreItemBean extends BaseBean {
    private String subject_id;//成绩评判类型ID
    /**
     * The score is text, so a value such as "9.5" must be parsed before it is compared. Compared
     * as strings, "10" would come before "9.5".
     */
    private String score;//成绩
    private String video;//视频
    private String pic;//视频图片
    /**
     * This value is stored separately from score. A row can carry both, and nothing here makes one
     * override the other.
     */
    private String cover;//最终成绩状态 (对应到成绩单上的处分，考试得分不足，作弊，缺考)
    private String subject;//考试项目
    /**
     * No colour format is checked, so a caller must handle a null or malformed value before using
     * it.
     */
    private String color;//成绩背景色
    private String examiner_realname;//分析人名字

    public String getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getExaminer_realname() {
        return examiner_realname;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getVideo() {
        return video;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExaminer_realname(String examiner_realname) {
        this.examiner_realname = examiner_realname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Prints every field in declaration order, so each row's media references appear in logs.
     */
    @Override
    public String toString() {
        return "GradScoreItemBean{" +
                "subject_id='" + subject_id + '\'' +
                ", score='" + score + '\'' +
                ", video='" + video + '\'' +
                ", pic='" + pic + '\'' +
                ", cover='" + cover + '\'' +
                ", subject='" + subject + '\'' +
                ", color='" + color + '\'' +
                ", examiner_realname='" + examiner_realname + '\'' +
                '}';
    }
}
