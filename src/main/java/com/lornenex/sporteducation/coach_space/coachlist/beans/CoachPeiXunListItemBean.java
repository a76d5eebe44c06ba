/*
 * Data holder for one training listing: identifiers, logos, host and training names, address,
 * project, flags, an action triple, class start and end, a mark photo, and registration status
 * fields and times. Every field is a String, including the flags and times, so nothing here
 * parses, compares or checks them. The only constructor sets all 22 fields, and the accessors read
 * and write them directly. As an AbsEntity it reports view type 309.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class CoachPeiXunListItemBean extends BaseBean implements AbsEntity {

    /**
     * Stays as the text received, with no trimming or checks; the same holds for source.
     */
    private String common_id;
    private String source;
    /**
     * Both logos are stored only as strings; this class never loads or checks them.
     */
    private String activity_logo;
    private String activity_big_logo;
    private String host_name;
    private String training_name;
    private String address;
    private String project_name;
    /**
     * Flags are kept as text, so any check on them must compare strings rather than test a
     * boolean.
     */
    private String is_top;
    private String is_csea;
    /**
     * The action triple is stored as given; nothing links or validates the three values.
     */
    private String action;
    private String action_id;
    private String action_text;
    /**
     * Start and end are raw strings; nothing enforces that start comes before end.
     */
    private String class_starttime;
    private String class_endtime;
    private String mark_photo;
    /**
     * Status, color, image and time of registration are independent strings; baoming_color is not
     * parsed into a color here.
     */
    private String baoming_status;
    private String baoming_color;
    private String baoming_img;
    private String baoming_time;
    /**
     * Kept separate from baoming_time and from the class start and end; this class derives none of
     * them from another.
     */
    private String peixun_time;
    private String is_yh_url;

    /**
     * Parameters follow field declaration order, ending with is_yh_url. All 22 are Strings, so two
     * swapped arguments still compile and silently land in the wrong fields. No no-argument
     * constructor is declared, so Java adds none.
     */
    public CoachPeiXunListItemBean(String common_id, String source, String activity_logo, String activity_big_logo, String host_name
            , String training_name, String address, String project_name, String is_top, String is_csea, String action, String action_id
            , String action_text, String class_starttime, String class_endtime, String mark_photo, String baoming_status
            , String baoming_color, String baoming_img, String baoming_time, String peixun_time, String is_yh_url) {
        this.common_id = common_id;
        this.source = source;
        // Assigned third although it is the last parameter. The assignment order has no effect,
        // since every field is set exactly once.
        this.is_yh_url = is_yh_url;
        this.activity_logo = activity_logo;
        this.activity_big_logo = activity_big_logo;
        this.host_name = host_name;
        this.training_name = training_name;
        this.address = address;
        this.project_name = project_name;
        this.is_top = is_top;
        this.is_csea = is_csea;
        this.action = action;
        this.action_id = action_id;
        this.action_text = action_text;
        this.class_starttime = class_starttime;
        this.class_endtime = class_endtime;
        this.mark_photo = mark_photo;
        this.baoming_status = baoming_status;
        this.baoming_color = baoming_color;
        this.baoming_img = baoming_img;
        this.baoming_time = baoming_time;
        this.peixun_time = peixun_time;
    }

    /**
     * The accessors below do no validation or conversion, and the setters accept null.
     */
    public String getCommon_id() {
        return common_id;
    }

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIs_yh_url() {
        return is_yh_url;
    }

    public void setIs_yh_url(String is_yh_url) {
        this.is_yh_url = is_yh_url;
    }

    public String getActivity_logo() {
        return activity_logo;
    }

    public void setActivity_logo(String activity_logo) {
        this.activity_logo = activity_logo;
    }


    public String getActivity_big_logo() {
        return activity_big_logo;
    }

    public void setActivity_big_logo(String activity_big_logo) {
        this.activity_big_logo = activity_big_logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_csea() {
        return is_csea;
    }

    public void setIs_csea(String is_csea) {
        this.is_csea = is_csea;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public String getClass_starttime() {
        return class_starttime;
    }

    public void setClass_starttime(String class_starttime) {
        this.class_starttime = class_starttime;
    }

    public String getClass_endtime() {
        return class_endtime;
    }

    public void setClass_endtime(String class_endtime) {
        this.class_endtime = class_endtime;
    }

    public String getMark_photo() {
        return mark_photo;
    }

    public void setMark_photo(String mark_photo) {
        this.mark_photo = mark_photo;
    }

    public String getBaoming_status() {
        return baoming_status;
    }

    public void setBaoming_status(String baoming_status) {
        this.baoming_status = baoming_status;
    }

    public String getBaoming_color() {
        return baoming_color;
    }

    public void setBaoming_color(String baoming_color) {
        this.baoming_color = baoming_color;
    }

    public String getBaoming_img() {
        return baoming_img;
    }

    public void setBaoming_img(String baoming_img) {
        this.baoming_img = baoming_img;
    }

    public String getBaoming_time() {
        return baoming_time;
    }

    public void setBaoming_time(String baoming_time) {
        this.baoming_time = baoming_time;
    }

    public String getPeixun_time() {
        return peixun_time;
    }

    public void setPeixun_time(String peixun_time) {
        this.peixun_time = peixun_time;
    }

    public String getHost_name() {
        return host_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public String getTraining_name() {
        return training_name;
    }

    public void setTraining_name(String training_name) {
        this.training_name = training_name;
    }

    /**
     * Prints 21 of the fields, leaving out is_yh_url. Each value is quoted, so null appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "CoachPeiXunListItemBean{" +
                "common_id='" + common_id + '\'' +
                ", source='" + source + '\'' +
                ", activity_logo='" + activity_logo + '\'' +
                ", activity_big_logo='" + activity_big_logo + '\'' +
                ", host_name='" + host_name + '\'' +
                ", training_name='" + training_name + '\'' +
                ", address='" + address + '\'' +
                ", project_name='" + project_name + '\'' +
                ", is_top='" + is_top + '\'' +
                ", is_csea='" + is_csea + '\'' +
                ", action='" + action + '\'' +
                ", action_id='" + action_id + '\'' +
                ", action_text='" + action_text + '\'' +
                ", class_starttime='" + class_starttime + '\'' +
                ", class_endtime='" + class_endtime + '\'' +
                ", mark_photo='" + mark_photo + '\'' +
                ", baoming_status='" + baoming_status + '\'' +
                ", baoming_color='" + baoming_color + '\'' +
                ", baoming_img='" + baoming_img + '\'' +
                ", baoming_time='" + baoming_time + '\'' +
                ", peixun_time='" + peixun_time + '\'' +
                '}';
    }

    /**
     * 309 differs from the 113, 256, 273 and 274 returned by the other beans here.
     */
    @Override
    public int getViewType() {
        return 309;
    }
}
