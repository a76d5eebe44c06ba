/*
 * Immutable data holder of five nullable string fields; implementing Serializable lets Java
 * serialization write it whole.
 */
package com.lornenex.module.post_train.model

import java.io.Serializable

data class CoachDetailRecordDetail(
        val ed_host_unit: String?,
        val ed_px_name: String?,
        val ed_starttime: String?,
        val ed_study_hours: String?,
        val host_id: String?
) : Serializable
