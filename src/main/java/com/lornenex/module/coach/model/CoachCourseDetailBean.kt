/*
 * Gson model of a course detail response, built as one root class with nested data classes, one
 * for each JSON block. Gson fills each property from the key in its @SerializedName, or from the
 * property's own name where there is none. Every class takes all or most of its values through its
 * constructor, so Gson builds them without calling it; defaults are then not applied, and a
 * missing key leaves even a non-null property null. Nothing here validates or cross-checks values.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

/**
 * user_pay_xy_url and x_tj_data have no annotation, so their JSON keys must match these names
 * exactly.
 */
data class CoachCourseDetailBean(
    var user_pay_xy_url: String = "",
    @SerializedName("button_data") var buttonData: ButtonData,
    @SerializedName("course_detail_data") var courseDetailData: CourseDetailData,
    @SerializedName("course_many_data") var courseManyData: CourseManyData,
    @SerializedName("course_middle_data") var courseMiddleData: CourseMiddleData,
    @SerializedName("course_middle_one_data") var courseMiddleOneData: List<CourseMiddleOneData>,
    @SerializedName("course_middle_two_data") var courseMiddleTwoData: CourseMiddleTwoData,
    @SerializedName("course_top_data") var courseTopData: List<PhotoData>,
    @SerializedName("is_show_edit_status") var isShowEditStatus: String,
    @SerializedName("share_data") var shareData: ShareBean,
    var x_tj_data: JiFenInfoData?
) {


    /**
     * Two of these properties are nullable (isCollectStatus and lx_tel), so a missing key can be
     * handled by null checks.
     */
    data class ButtonData(
        @SerializedName("baoming_status") var baomingStatus: String,
        @SerializedName("coach_data") var coachData: CoachData,
        @SerializedName("consult_data") var consultData: ConsultData,
        @SerializedName("is_collect_status") var isCollectStatus:String?,
        var lx_tel: String? = null
    ) {


        /**
         * Both this class and ConsultData use the same action, action_id and action_text keys,
         * which are also found in CourseMiddleData and CourseMiddleTwoData.
         */
        data class CoachData(
            @SerializedName("action") var action: String,
            @SerializedName("action_id") var actionId: String,
            @SerializedName("action_text") var actionText: String,
            @SerializedName("photo") var photo: String,
            @SerializedName("realname") var realname: String
        )


        data class ConsultData(
            @SerializedName("action") var action: String,
            @SerializedName("action_id") var actionId: String,
            @SerializedName("action_text") var actionText: String
        )
    }


    /**
     * coursePicData is a list, so a JSON array with zero items gives an empty list, not null.
     */
    data class CourseDetailData(
        @SerializedName("address_data") var addressData: AddressData,
        @SerializedName("content") var content: String,
        @SerializedName("course_pic_data") var coursePicData: List<CoursePicData>

    ) {
        /**
         * lat and lng are strings, so they must be parsed before any map or distance use, and a
         * bad value only fails at that point.
         */
        data class AddressData(
            @SerializedName("address") var address: String,
            @SerializedName("lat") var lat: String,
            @SerializedName("lng") var lng: String
        )


        /**
         * width and height are strings keyed by their own names, so they must be parsed before
         * they can size an image.
         */
        data class CoursePicData(
            @SerializedName("pic_value") var picValue: String, var width: String, var height: String
        )
    }


    /**
     * dongtaiCount is read separately from dongtaiData, so a count of 5 with a list of 2 items is
     * kept as given.
     */
    data class CourseManyData(
        @SerializedName("dongtai_count") var dongtaiCount: String,
        @SerializedName("dongtai_data") var dongtaiData: List<DynamicData>

    )


    /**
     * The last four properties have no annotation and can be null, and source_status is the only
     * read-only one.
     */
    data class CourseMiddleData(
        @SerializedName("action") var action: String,
        @SerializedName("action_id") var actionId: String,
        @SerializedName("action_text") var actionText: String,
        @SerializedName("content_time") var contentTime: String,
        @SerializedName("course_time") var courseTime: String,
        @SerializedName("course_title") var courseTitle: String,
        @SerializedName("course_type") var courseType: String,
        @SerializedName("price") var price: String,
        @SerializedName("rank") var rank: String,
        @SerializedName("realname") var realname: String,
        @SerializedName("touxiang") var touxiang: String,
        var course_class_type: String,
        var tyk_pic:String?,
        var is_click_status:String?,
        val source_status:String?
    )




    /**
     * contenPre is read from the content_price key, so renaming the property is safe only while
     * the annotation stays.
     */
    data class CourseMiddleOneData(
        @SerializedName("content_id") var contentId: String,
        @SerializedName("content_title") var contentTitle: String,
        @SerializedName("content_price") var contenPre: String,
        var content_time: String,
        var course_num: String,
        var course_info_time_desc: String
    )



    /**
     * The staudent_data key must keep this spelling to match the JSON, and user_role is keyed by
     * its own name.
     */
    data class CourseMiddleTwoData(
        @SerializedName("action") var action: String,
        @SerializedName("action_id") var actionId: String,
        @SerializedName("action_text") var actionText: String,
        @SerializedName("coach_name") var coachName: String,
        @SerializedName("level_pic") var levelPic: String,
        @SerializedName("many_item") var manyItem: String,
        var user_role: String,
        @SerializedName("realname") var realname: String,
        @SerializedName("staudent_data") var staudentData: List<StaudentData>,
        @SerializedName("student_num") var studentNum: String,
        @SerializedName("touxiang") var touxiang: String
    ) {
        // Each student entry carries its own action and action_id.
        data class StaudentData(
            @SerializedName("touxiang") var touxiang: String,
            var realname: String,
            var action: String,
            var action_id: String
        )
    }
}
