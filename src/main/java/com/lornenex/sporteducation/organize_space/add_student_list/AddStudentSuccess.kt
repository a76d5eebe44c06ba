package com.lornenex.sporteducation.organize_space.add_student_list

import com.lornenex.baselib.beans.BaseBean

/**添加老生成功的返回*/
data class AddStudentSuccess
    (
    val isSuccess: Boolean) : BaseBean(){}
