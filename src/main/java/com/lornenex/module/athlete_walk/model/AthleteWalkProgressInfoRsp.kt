/*
 * Response pairing an Info header with a ProgressData list; both default to null.
 */
package com.lornenex.module.athlete_walk.model

data class AthleteWalkProgressInfoRsp(
        var info: Info? = null,
        var list_data: List<ProgressData>? = null
)
