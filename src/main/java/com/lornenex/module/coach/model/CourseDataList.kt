/*
 * Holds one course entry decoded by Gson and lets a multi-item list adapter pick its row layout
 * from pic_type.
 */
package com.lornenex.module.coach.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills belong_realname from either the belong_realname or jg_short key, course_pic and
 * touxiang default to empty strings instead of null, and distance has no default, so direct
 * construction must supply it.
 */
data class CourseDataList(var action: String? = null,
                          var action_id: String? = null,
                          var action_text: String? = null,
                          @SerializedName(value = "belong_realname", alternate = ["jg_short"])
                          var belong_realname: String? = null,
                          var coach_course_pic_data: MutableList<CoachCoursePicData>? = null,
                          var coach_rank: String? = null,
                          var course_pic: String = "",
                          var touxiang:String = "",
                          var course_price: String? = null,
                          var course_title: String? = null,
                          var pic_type: String? = null,
                          var realname: String? = null,
                          var skill_item: String? = null,
                          var title: String? = null,
                          var distance:String) : MultiItemEntity{

    // Maps pic_type to the adapter's item type; unknown values fall back to 3
    override fun getItemType(): Int {
            // For example, "1" gives 2 and "2" gives 1, so those codes swap; "4" keeps 4, while
            // "3", null or any other string yields 3.
            return when(pic_type) {
                "1" -> 2
                "2" -> 1
                "4" -> 4
                else -> 3
            }
        }

}
