/*
 * Describes one coach in the list as nullable server fields plus a mutable connection flag, which
 * defaults to true and is reset by the presenter after loading.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * Description:一个教练的bean，对应Item项
 * isConnected:是否连接
 */
data class TeacherStrengthListItembean(
        val teacher_id: String?,
        val uid: String?,
        val realname: String?,
        val touxiang: String?,
        val is_renzheng: String?,
        val coach_title: String?,
        val examiner_title: String?,
        var isConnected: Boolean = true
) : BaseBean(), AbsEntity {
    /**
     * Every instance returns the same view type, 69, whatever its fields hold.
     */
    override fun getViewType(): Int = 69
}
