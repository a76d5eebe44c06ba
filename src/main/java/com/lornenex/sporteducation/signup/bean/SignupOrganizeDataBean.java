/*
 * Payload of SignupOrganizeBean that bundles a SignupOrganizationBean info block with five more
 * parts: rank_kaodian_data entries, exam addresses, examiners, rank records and share data. The
 * six fields are independent storage with no checks or derivation, so any part may be null while
 * the others are filled. The list getters return the stored lists themselves, so edits through
 * them change this object. toString nests each part's own toString in declaration order.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class SignupOrganizeDataBean extends BaseBean {
    /**
     * Each entry is a SignupExerciseBean. Its public action fields travel with it but are missing
     * from that bean's toString, so they do not appear in this toString either.
     */
    private List<SignupExerciseBean> rank_kaodian_data;
    private SignupOrganizationBean info_data;
    private List<SignupLocationBean> exam_address_data;
    private List<SignupExaminerBean> examiner_data;
    private List<SignupRecordDataBean> rank_record_data;
    /**
     * Same ShareBean type as ScoreSearchDataBean's share_data, and equally optional: it is null
     * until set.
     */
    private ShareBean share_data;

    public List<SignupLocationBean> getExam_address_data() {
        return exam_address_data;
    }

    public List<SignupExaminerBean> getExaminer_data() {
        return examiner_data;
    }

    public SignupOrganizationBean getInfo_data() {
        return info_data;
    }

    public List<SignupExerciseBean> getRank_kaodian_data() {
        return rank_kaodian_data;
    }

    public List<SignupRecordDataBean> getRank_record_data() {
        return rank_record_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setExam_address_data(List<SignupLocationBean> exam_address_data) {
        this.exam_address_data = exam_address_data;
    }

    public void setExaminer_data(List<SignupExaminerBean> examiner_data) {
        this.examiner_data = examiner_data;
    }

    public void setInfo_data(SignupOrganizationBean info_data) {
        this.info_data = info_data;
    }

    public void setRank_kaodian_data(List<SignupExerciseBean> rank_kaodian_data) {
        this.rank_kaodian_data = rank_kaodian_data;
    }

    public void setRank_record_data(List<SignupRecordDataBean> rank_record_data) {
        this.rank_record_data = rank_record_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }


    @Override
    public String toString() {
        return "SignupOrganizeDataBean{" +
                "rank_kaodian_data=" + rank_kaodian_data +
                ", info_data=" + info_data +
                ", exam_address_data=" + exam_address_data +
                ", examiner_data=" + examiner_data +
                ", rank_record_data=" + rank_record_data +
                ", share_data=" + share_data +
                '}';
    }
}
