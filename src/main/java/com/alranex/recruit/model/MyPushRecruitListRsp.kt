/*
 * Pairs a nullable title with a nullable list of MyPositionData entries.
 */
package com.alranex.recruit.model

data class MyPushRecruitListRsp(
        var position_data: List<MyPositionData>?,
        var title: String?
)
