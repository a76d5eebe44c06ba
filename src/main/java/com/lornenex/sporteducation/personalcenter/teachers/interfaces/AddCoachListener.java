package com.lornenex.sporteducation.personalcenter.teachers.interfaces;

/**
 * 搜索结果中点击“添加”某位教练时回调
 */
public interface AddCoachListener {
    /**
     * @param action   点击的列表位置
     * @param coachUid 被添加教练的 uid
     */
    void onCoachAdded(int action, String coachUid);
}
