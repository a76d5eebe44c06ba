/*
 * Holds a nullable list of delivered-position entries and a nullable title.
 */
package com.alranex.recruit.model

data class AlreadyResumeListUserRsp(
    var deliver_position_data: List<DeliverPositionData>?,
    var title: String?
)
