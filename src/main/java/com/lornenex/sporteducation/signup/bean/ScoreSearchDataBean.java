/*
 * Payload of ScoreSearchBean made of seven parts: a title, an info block, search_data, exam time
 * entries, rank entries, score rows and share data. The fields are independent plain storage with
 * no checks or derivation, so any part left unset stays null while the others are filled. The list
 * getters return the stored lists themselves rather than copies, so edits through them change this
 * object. toString renders each nested bean through its own toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class ScoreSearchDataBean extends BaseBean {
    private String title;
    /**
     * Holds only login_realname; see ScoreSearchInfoDataBean.
     */
    private ScoreSearchInfoDataBean info_data;
    private SignupScoreSearchDataBean search_data;
    private List<ExamTimeItemBean> exam_time_data;
    /**
     * Each entry is a SignupMainGradeBean, a dict_name and dict_value string pair that stays
     * unparsed.
     */
    private List<SignupMainGradeBean> rank_data;
    private List<SignupScoreDataBean> score_data;
    /**
     * ShareBean from the base library, the same type SignupOrganizeDataBean uses for its
     * share_data.
     */
    private ShareBean share_data;

    public List<ExamTimeItemBean> getExam_time_data() {
        return exam_time_data;
    }

    public ScoreSearchInfoDataBean getInfo_data() {
        return info_data;
    }

    public List<SignupMainGradeBean> getRank_data() {
        return rank_data;
    }

    public List<SignupScoreDataBean> getScore_data() {
        return score_data;
    }

    public SignupScoreSearchDataBean getSearch_data() {
        return search_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public String getTitle() {
        return title;
    }

    public void setExam_time_data(List<ExamTimeItemBean> exam_time_data) {
        this.exam_time_data = exam_time_data;
    }

    public void setInfo_data(ScoreSearchInfoDataBean info_data) {
        this.info_data = info_data;
    }

    public void setRank_data(List<SignupMainGradeBean> rank_data) {
        this.rank_data = rank_data;
    }

    public void setScore_data(List<SignupScoreDataBean> score_data) {
        this.score_data = score_data;
    }

    public void setSearch_data(SignupScoreSearchDataBean search_data) {
        this.search_data = search_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ScoreSearchDataBean{" +
                "title='" + title + '\'' +
                ", info_data=" + info_data +
                ", search_data=" + search_data +
                ", exam_time_data=" + exam_time_data +
                ", rank_data=" + rank_data +
                ", score_data=" + score_data +
                ", share_data=" + share_data +
                '}';
    }
}
