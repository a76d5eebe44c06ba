package com.lornenex.sporteducation.organize_space.jigou_teacher_list

import com.lornenex.baselib.beans.BaseBean

/**
 * Describe: 添加老师成功的事件
 */
data class AddTeacherEvent(val isSuccess: Boolean) : BaseBean()
