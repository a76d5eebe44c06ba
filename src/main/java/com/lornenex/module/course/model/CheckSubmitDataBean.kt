/*
 * Holds a Gson-mapped response grouping course content details, a user's profile, a click status
 * and a message text, with each nested part as its own data class.
 */
package com.lornenex.module.course.model

import com.google.gson.annotations.SerializedName

data class CheckSubmitDataBean(
    @SerializedName("couse_content_data")
    var couseContentData: CouseContentData,
    @SerializedName("is_click_status")
    var isClickStatus: String,
    @SerializedName("msg_data")
    var msgData: String,
    @SerializedName("user_data")
    var userData: UserData,
    var experience_status: String?
) {
    data class UserData(
        @SerializedName("children_uid")
        var childrenUid: String,
        @SerializedName("realname")
        var realname: String,
        @SerializedName("touxiang")
        var touxiang: String
    )

    /**
     * content_id and content_title match keys by their own names and default to empty strings.
     */
    data class CouseContentData(
        var content_id: String = "",
        var content_title: String = "",
        @SerializedName("content_time")
        var contentTime: String,
        @SerializedName("course_title")
        var courseTitle: String,
        @SerializedName("course_type")
        var courseType: String,
        @SerializedName("price")
        var price: String,
        @SerializedName("rank")
        var rank: String
    )
}
