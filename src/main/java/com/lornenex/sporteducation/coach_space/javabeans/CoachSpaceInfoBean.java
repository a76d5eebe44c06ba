/*
 * Profile header data for a coach space, used as a recycler entry of view type 256. Nearly every
 * value is kept as a String, even those named is_..., so callers compare text rather than
 * booleans. isZan is the only boolean, and it starts false. The private fields have getters and
 * setters. A second group of public fields (is_coach_jf_status, url_action and its id and text,
 * is_show_vip and the left_, middle_ and right_ values) has no accessors and is read and written
 * directly.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class CoachSpaceInfoBean extends BaseBean implements AbsEntity {
    private String uid;
    private String is_self;
    private String realname;
    private String touxiang;
    private String touxiang_bg;
    private String view_num;
    private String space_zan;
    private String space_is_lock;
    private String sex;
    private String is_renzheng;
    private String is_sure_vip;
    private String is_vip;
    private String vip_name;
    private String in_jg_num;
    private String in_jg_uid;
    private String in_jg_name;
    private String in_yx_uid;
    private String in_yx_name;
    private String info_str;
    /**
     * The only field with an initializer. It is independent of space_zan: setZan never updates
     * that string, and a new instance starts false whatever space_zan holds.
     */
    private boolean isZan = false;

    /**
     * Public fields from here on have no getters or setters, and toString leaves them out.
     */
    public String is_coach_jf_status;
    public String left_name;
    public String url_action;
    public String url_action_id;
    public String url_action_text;

    public String left_pj_count;

    /**
     * Private and with accessors even though it sits among the public fields; toString leaves it
     * out as well.
     */
    private String in_yx_status;
    /**
     * Unlike is_vip and is_sure_vip, this one has no accessor and must be read as a field.
     */
    public String is_show_vip;
    public String left_max_count;
    public String left_sk_count;
    public String left_zs_count;

    public String right_name;
    /**
     * Levels and counts are Strings; parse them before comparing, since in text order "10" sorts
     * before "9".
     */
    public String right_max_level;
    public String right_now_level;
    public String middle_max_count;
    public String left_px_count;
    public String middle_now_count;
    public String left_cp_count;

    /**
     * These three are printed by toString without the quotes the other strings get.
     */
    private String renzheng_item;
    private String is_im;
    private String is_show_consult;

    public String getIn_jg_name() {
        return in_jg_name;
    }

    public String getIn_jg_num() {
        return in_jg_num;
    }

    public String getIn_jg_uid() {
        return in_jg_uid;
    }

    public String getIn_yx_name() {
        return in_yx_name;
    }

    public String getIn_yx_status() {
        return in_yx_status;
    }

    public String getIn_yx_uid() {
        return in_yx_uid;
    }

    public String getInfo_str() {
        return info_str;
    }

    public String getIs_im() {
        return is_im;
    }

    public String getIs_renzheng() {
        return is_renzheng;
    }

    public String getIs_self() {
        return is_self;
    }

    public String getIs_show_consult() {
        return is_show_consult;
    }

    public String getIs_sure_vip() {
        return is_sure_vip;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getRealname() {
        return realname;
    }

    public String getRenzheng_item() {
        return renzheng_item;
    }

    public String getSex() {
        return sex;
    }

    public String getSpace_is_lock() {
        return space_is_lock;
    }

    public String getSpace_zan() {
        return space_zan;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getTouxiang_bg() {
        return touxiang_bg;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getViewType() {
        return 256;
    }

    public String getView_num() {
        return view_num;
    }

    public String getVip_name() {
        return vip_name;
    }

    /**
     * The getter is named isZan and the setter setZan, so bean-style tools see a property called
     * zan.
     */
    public boolean isZan() {
        return isZan;
    }

    public void setIn_jg_name(String in_jg_name) {
        this.in_jg_name = in_jg_name;
    }

    public void setIn_jg_num(String in_jg_num) {
        this.in_jg_num = in_jg_num;
    }

    public void setIn_jg_uid(String in_jg_uid) {
        this.in_jg_uid = in_jg_uid;
    }

    public void setIn_yx_name(String in_yx_name) {
        this.in_yx_name = in_yx_name;
    }

    public void setIn_yx_status(String in_yx_status) {
        this.in_yx_status = in_yx_status;
    }

    public void setIn_yx_uid(String in_yx_uid) {
        this.in_yx_uid = in_yx_uid;
    }

    public void setInfo_str(String info_str) {
        this.info_str = info_str;
    }

    public void setIs_im(String is_im) {
        this.is_im = is_im;
    }

    public void setIs_renzheng(String is_renzheng) {
        this.is_renzheng = is_renzheng;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public void setIs_show_consult(String is_show_consult) {
        this.is_show_consult = is_show_consult;
    }

    public void setIs_sure_vip(String is_sure_vip) {
        this.is_sure_vip = is_sure_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRenzheng_item(String renzheng_item) {
        this.renzheng_item = renzheng_item;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpace_is_lock(String space_is_lock) {
        this.space_is_lock = space_is_lock;
    }

    public void setSpace_zan(String space_zan) {
        this.space_zan = space_zan;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public void setTouxiang_bg(String touxiang_bg) {
        this.touxiang_bg = touxiang_bg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public void setZan(boolean zan) {
        // Only flips the local boolean; nothing else in the bean changes with it.
        isZan = zan;
    }

    @Override
    public String toString() {
        // Omits is_coach_jf_status, the url_action fields, is_show_vip, in_yx_status and every
        // left_, middle_ and right_ field.
        return "CoachSpaceInfoBean{" +
                "uid='" + uid + '\'' +
                ", is_self='" + is_self + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", touxiang_bg='" + touxiang_bg + '\'' +
                ", view_num='" + view_num + '\'' +
                ", space_zan='" + space_zan + '\'' +
                ", space_is_lock='" + space_is_lock + '\'' +
                ", sex='" + sex + '\'' +
                ", is_renzheng='" + is_renzheng + '\'' +
                ", is_sure_vip='" + is_sure_vip + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", vip_name='" + vip_name + '\'' +
                ", in_jg_num='" + in_jg_num + '\'' +
                ", in_jg_uid='" + in_jg_uid + '\'' +
                ", in_jg_name='" + in_jg_name + '\'' +
                ", in_yx_uid='" + in_yx_uid + '\'' +
                ", in_yx_name='" + in_yx_name + '\'' +
                ", info_str='" + info_str + '\'' +
                ", isZan=" + isZan +
                ", renzheng_item=" + renzheng_item +
                ", is_im=" + is_im +
                ", is_show_consult=" + is_show_consult +
                '}';
    }
}
