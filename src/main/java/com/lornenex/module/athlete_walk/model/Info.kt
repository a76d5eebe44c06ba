/*
 * Header used by AthleteWalkProgressInfoRsp; it has the same fields as DetailInfo, each nullable
 * and defaulting to null.
 */
package com.lornenex.module.athlete_walk.model

data class Info(
        var athlete_project: String? = null,
        var idcard_secret: String? = null,
        var page_title: String? = null,
        var realname: String? = null,
        var sex: String? = null,
        var sub_title: String? = null,
        var touxiang: String? = null
)
