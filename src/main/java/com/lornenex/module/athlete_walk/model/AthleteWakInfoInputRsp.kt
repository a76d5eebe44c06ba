/*
 * Holds the form response from regOneStep, regTwoStep or regThreeStep, and every field defaults to
 * null.
 */
package com.lornenex.module.athlete_walk.model

data class AthleteWakInfoInputRsp(
    var banner: String? = null,
    var note: String? = null,
    var btn_name: String? = null,
    var is_update: String? = null,
    var athlete_info_id: String? = null,
    var list: List<ListData>? = null,
    var page_title: String? = null,
    var sub_title: String? = null
)
