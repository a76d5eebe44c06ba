/*
 * Describes one subject row in score entry, holding descriptive strings such as subject,
 * subject_id, score, pic, video, realname and cover, and several "_is_select" strings. Alongside
 * them it keeps values typed for local handling: a localScore string, a boolean selection flag,
 * picked picture and video File objects and a video Bitmap. Every member is a plain getter/setter
 * pair with no validation or cross-updating, so callers decide what each value means and keep
 * related fields consistent. toString concatenates every field for logging.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import android.graphics.Bitmap;

import com.lornenex.baselib.beans.BaseBean;

import java.io.File;

public class ScoreEnteringSubjectItemBean extends BaseBean {

    private String subject;
    private String subject_id;
    /**
     * score and localScore are independent strings, and setting one never changes the other, so
     * code that needs the entered value must choose which one it reads.
     */
    private String score;
    private String localScore;
    /**
     * score_is_select is a String, while scoreIsSelected below is a boolean that starts false; no
     * method here keeps the two in step.
     */
    private String score_is_select;
    private boolean scoreIsSelected = false;
    /**
     * pic and video are strings kept apart from picFile and videoFile, so assigning a File leaves
     * these strings untouched and the reverse holds too.
     */
    private String pic;
    private String pic_is_select;
    private String video;
    private String video_is_select;
    private String submit_is_select;
    private String realname;
    private String cover;

    /**
     * picFile and videoFile start null until a setter assigns them; getters return the same
     * reference that was stored.
     */
    private File picFile;
    private File videoFile;
    /**
     * The Bitmap is held by reference only; this bean never recycles or copies it, so whoever sets
     * it decides its lifetime.
     */
    private Bitmap videoFirstPic;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLocalScore() {
        return localScore;
    }

    public void setLocalScore(String localScore) {
        this.localScore = localScore;
    }

    public String getScore_is_select() {
        return score_is_select;
    }

    public void setScore_is_select(String score_is_select) {
        this.score_is_select = score_is_select;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_is_select() {
        return pic_is_select;
    }

    public void setPic_is_select(String pic_is_select) {
        this.pic_is_select = pic_is_select;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_is_select() {
        return video_is_select;
    }

    public void setVideo_is_select(String video_is_select) {
        this.video_is_select = video_is_select;
    }

    public String getSubmit_is_select() {
        return submit_is_select;
    }

    public void setSubmit_is_select(String submit_is_select) {
        this.submit_is_select = submit_is_select;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isScoreIsSelected() {
        return scoreIsSelected;
    }

    public void setScoreIsSelected(boolean scoreIsSelected) {
        this.scoreIsSelected = scoreIsSelected;
    }

    public File getPicFile() {
        return picFile;
    }

    public void setPicFile(File picFile) {
        this.picFile = picFile;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public Bitmap getVideoFirstPic() {
        return videoFirstPic;
    }

    public void setVideoFirstPic(Bitmap videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the File fields print their path, because File.toString
        // returns the path string.
        return "ScoreEnteringSubjectItemBean{" +
                "subject='" + subject + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", score='" + score + '\'' +
                ", localScore='" + localScore + '\'' +
                ", score_is_select='" + score_is_select + '\'' +
                ", scoreIsSelected=" + scoreIsSelected +
                ", pic='" + pic + '\'' +
                ", pic_is_select='" + pic_is_select + '\'' +
                ", video='" + video + '\'' +
                ", video_is_select='" + video_is_select + '\'' +
                ", submit_is_select='" + submit_is_select + '\'' +
                ", realname='" + realname + '\'' +
                ", cover='" + cover + '\'' +
                ", picFile=" + picFile +
                ", videoFile=" + videoFile +
                ", videoFirstPic=" + videoFirstPic +
                '}';
    }
}
