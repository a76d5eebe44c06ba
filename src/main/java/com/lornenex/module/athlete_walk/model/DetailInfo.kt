/*
 * Holds only nullable string fields, each defaulting to null, so a no-argument instance can be
 * built.
 */
package com.lornenex.module.athlete_walk.model

data class DetailInfo(
        var athlete_project: String? = null,
        var idcard_secret: String? = null,
        var page_title: String? = null,
        var realname: String? = null,
        var sex: String? = null,
        var sub_title: String? = null,
        var touxiang: String? = null
)
