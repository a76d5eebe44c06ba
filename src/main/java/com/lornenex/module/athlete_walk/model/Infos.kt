/*
 * Holds seven mutable, nullable text fields for one athlete record, each defaulting to null.
 */
package com.lornenex.module.athlete_walk.model

data class Infos (
    var athlete_project: String? = null,
    var idcard_secret: String? = null,
    var page_title:String? = null,
    var realname:String? = null,
    var sex: String? = null,
    var sub_title: String? = null,
    var touxiang: String? = null,
)
