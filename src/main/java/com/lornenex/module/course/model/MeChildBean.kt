/*
 * Pairs a title with its student list, read through Gson from the student_data and title keys.
 */
package com.lornenex.module.course.model

import com.google.gson.annotations.SerializedName

data class MeChildBean (
    @SerializedName("student_data")
    var studentData:List<CheckSubmitDataBean.UserData>,
    @SerializedName("title")
    var title:String
)
