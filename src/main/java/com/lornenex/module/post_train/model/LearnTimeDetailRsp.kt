/*
 * Pairs a nullable title with a nullable list of CoachDetailRecordDetail rows; check both before
 * use.
 */
package com.lornenex.module.post_train.model

import java.io.Serializable

data class LearnTimeDetailRsp(
        val coach_detail_record_detail: List<CoachDetailRecordDetail>?,
        val title: String?
) : Serializable
