/*
 * Holds summary fields for one kaodian entry: exam_time, kaodian_id, item, rank, kaodain_name,
 * baoming_num and sign_num, all as strings with plain accessors. No field is parsed or checked
 * here. Any time formatting, numeric comparison or null handling is left to the code that reads
 * these values.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninedExamineeKaodianDataBean extends BaseBean {

    /**
     * Every field is a String, stored and returned without conversion.
     */
    private String exam_time;
    private String kaodian_id;
    private String item;
    private String rank;
    /**
     * The field and its accessors are spelled kaodain_name, unlike kaodian_id above, so code that
     * looks this property up by name must use this exact spelling.
     */
    private String kaodain_name;
    /**
     * baoming_num and sign_num stay strings, and nothing here parses them, so comparing them as
     * numbers needs an explicit conversion by the caller.
     */
    private String baoming_num;
    private String sign_num;

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getKaodian_id() {
        return kaodian_id;
    }

    public void setKaodian_id(String kaodian_id) {
        this.kaodian_id = kaodian_id;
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

    public String getKaodain_name() {
        return kaodain_name;
    }

    public void setKaodain_name(String kaodain_name) {
        this.kaodain_name = kaodain_name;
    }

    public String getBaoming_num() {
        return baoming_num;
    }

    public void setBaoming_num(String baoming_num) {
        this.baoming_num = baoming_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    @Override
    public String toString() {
        // Values are single-quoted in the output, so empty and null strings can be told apart.
        return "SigninedExamineeKaodianDataBean{" +
                "exam_time='" + exam_time + '\'' +
                ", kaodian_id='" + kaodian_id + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", kaodain_name='" + kaodain_name + '\'' +
                ", baoming_num='" + baoming_num + '\'' +
                ", sign_num='" + sign_num + '\'' +
                '}';
    }
}
