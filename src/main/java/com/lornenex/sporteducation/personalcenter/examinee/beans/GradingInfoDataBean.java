/*
 * Carries the payload of a score query: a title, children_data of GradingInfoChildrenItemBean,
 * exam_record_data of GradingInfoExamRecordItemBean, and a ShareBean in share_data. It matches
 * ExamineeArrangementDataBean except for the added share data. Getters hand back the stored
 * references, and each field is null until its setter runs.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

/**
 * 成绩查询 返回的bean中 data 字段的bean
 */

public class GradingInfoDataBean extends BaseBean {
    private String title;
    private List<GradingInfoChildrenItemBean> children_data;
    private List<GradingInfoExamRecordItemBean> exam_record_data;
    /**
     * This class only stores the ShareBean from the base library and prints it in toString. It
     * reads none of its contents.
     */
    private ShareBean share_data;

    public List<GradingInfoChildrenItemBean> getChildren_data() {
        return children_data;
    }

    public List<GradingInfoExamRecordItemBean> getExam_record_data() {
        return exam_record_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren_data(List<GradingInfoChildrenItemBean> children_data) {
        this.children_data = children_data;
    }

    public void setExam_record_data(List<GradingInfoExamRecordItemBean> exam_record_data) {
        this.exam_record_data = exam_record_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GradingInfoDataBean{" +
                "title='" + title + '\'' +
                ", children_data=" + children_data +
                ", exam_record_data=" + exam_record_data +
                ", share_data=" + share_data +
                '}';
    }
}
