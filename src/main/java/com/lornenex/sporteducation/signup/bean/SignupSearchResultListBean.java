/*
 * Holds one entry of the kaodian_data list in SignupSearchResultDataBean as five strings, with
 * getters and setters that store values unchecked.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupSearchResultListBean extends BaseBean{

    /**
     * SignupScoreDataBean also has fields named apply_id and jigou_uid, but nothing in this class
     * links or checks the two.
     */
    private String apply_id;
    private String jigou_uid;
    private String realname;
    /**
     * touxiang is stored as given, with no format check.
     */
    private String touxiang;
    /**
     * is_renzheng is a String, not a boolean, so testing it means comparing text, and an unset
     * value is null rather than false.
     */
    private String is_renzheng;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getJigou_uid() {
        return jigou_uid;
    }

    public void setJigou_uid(String jigou_uid) {
        this.jigou_uid = jigou_uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public String getIs_renzheng() {
        return is_renzheng;
    }

    public void setIs_renzheng(String is_renzheng) {
        this.is_renzheng = is_renzheng;
    }

    @Override
    public String toString() {
        // Every field is quoted, so unset ones print as 'null'.
        return "SignupSearchResultListBean{" +
                "apply_id='" + apply_id + '\'' +
                ", jigou_uid='" + jigou_uid + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", is_renzheng='" + is_renzheng + '\'' +
                '}';
    }
}
