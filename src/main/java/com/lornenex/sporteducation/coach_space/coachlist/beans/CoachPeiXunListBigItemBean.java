/*
 * A subclass that changes only the view type. Its constructor passes all twenty-two fields
 * unchanged to CoachPeiXunListItemBean. createFromItemBean rebuilds a plain item as this class
 * through the item's getters.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

/**
 * A training entry that has a big logo (activity_big_logo): the same fields as
 * CoachPeiXunListItemBean, shown by the big-item holder (view type 310) in the same list.
 */
public class CoachPeiXunListBigItemBean extends CoachPeiXunListItemBean {

    /**
     * Parameter order must match the parent constructor. Every parameter is a String, so a swapped
     * pair still compiles.
     */
    public CoachPeiXunListBigItemBean(String common_id, String source, String activity_logo, String activity_big_logo, String host_name
            , String training_name, String address, String project_name, String is_top, String is_csea, String action, String action_id
            , String action_text, String class_starttime, String class_endtime, String mark_photo, String baoming_status
            , String baoming_color, String baoming_img, String baoming_time, String peixun_time, String is_yh_url) {
        super(common_id, source, activity_logo, activity_big_logo, host_name, training_name, address, project_name, is_top, is_csea,
                action, action_id, action_text, class_starttime, class_endtime, mark_photo, baoming_status, baoming_color,
                baoming_img, baoming_time, peixun_time, is_yh_url);
    }

    /**
     * Copies every field of a plain item.
     */
    public static CoachPeiXunListBigItemBean createFromItemBean(CoachPeiXunListItemBean item) {
        // The getters are called in the constructor's order. When a field is added, it must be
        // added at the same position in both places, or values shift silently. item must not be
        // null, or the first getter throws.
        return new CoachPeiXunListBigItemBean(item.getCommon_id(), item.getSource(), item.getActivity_logo(),
                item.getActivity_big_logo(), item.getHost_name(), item.getTraining_name(), item.getAddress(),
                item.getProject_name(), item.getIs_top(), item.getIs_csea(), item.getAction(), item.getAction_id(),
                item.getAction_text(), item.getClass_starttime(), item.getClass_endtime(), item.getMark_photo(),
                item.getBaoming_status(), item.getBaoming_color(), item.getBaoming_img(), item.getBaoming_time(),
                item.getPeixun_time(), item.getIs_yh_url());
    }

    @Override
    public int getViewType() {
        // This is the only behaviour that differs from the parent.
        return 310;
    }
}
