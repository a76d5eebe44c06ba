/*
 * Describes one person's row in the signed list: uid, realname, sign_sort, addtime and
 * an_inch_photo, all held as strings with plain accessors and a toString.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninedExamineeSigninDataItemBean extends BaseBean {

    /**
     * Each field is a String returned as stored, with no parsing or trimming, so null stays null.
     */
    private String uid;
    private String realname;
    /**
     * sign_sort is a String, so sorting rows on it directly compares text, putting "10" before
     * "9"; numeric order needs parsing first.
     */
    private String sign_sort;
    private String addtime;
    /**
     * an_inch_photo is kept as an opaque string, and this bean never loads or checks it.
     */
    private String an_inch_photo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSign_sort() {
        return sign_sort;
    }

    public void setSign_sort(String sign_sort) {
        this.sign_sort = sign_sort;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAn_inch_photo() {
        return an_inch_photo;
    }

    public void setAn_inch_photo(String an_inch_photo) {
        this.an_inch_photo = an_inch_photo;
    }

    @Override
    public String toString() {
        // Values are single-quoted, so an empty field shows as '' and a null as 'null'.
        return "SigninedExamineeSigninDataItemBean{" +
                "uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                ", sign_sort='" + sign_sort + '\'' +
                ", addtime='" + addtime + '\'' +
                ", an_inch_photo='" + an_inch_photo + '\'' +
                '}';
    }
}
