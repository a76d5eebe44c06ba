/*
 * Wraps one CheckSubmitDataBean.UserData with an integer error; neither field may be null.
 */
package com.lornenex.module.course.model

data class addstudentBean(
    val student_data: CheckSubmitDataBean.UserData,
    val error: Int

)
