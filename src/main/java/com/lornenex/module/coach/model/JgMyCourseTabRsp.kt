/*
 * Holds a nullable key-name list read from JSON key show_data, plus nullable action data.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.sports_single_recruit.model.ActionData
import com.google.gson.annotations.SerializedName

data class JgMyCourseTabRsp(
    @SerializedName("show_data")
    val showData: List<JgMyCourseShowData>?,
    val action_data: ActionData?
)
