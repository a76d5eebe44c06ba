/*
 * Groups CareerData and OpenData lists with title, show flag and xy text fields. Every field is
 * nullable and defaults to null, so callers must check each one.
 */
package com.lornenex.module.coach.model

import java.io.Serializable

data class CareerTyoeListRsp(
    var career_data: List<CareerData>? = null,

    var open_data: List<OpenData>? = null,

    var title: String? = null,

    var is_show: String? = null,

    var xy_name: String? = null,

    var xy_url: String? = null,

    var xy_jump_ms: String? = null,

): Serializable
