/*
 * Holds one response of text fields, verification state and lists, each property nullable and
 * defaulting to null, so any subset of fields can build an instance.
 */
package com.lornenex.module.sports_single_recruit.model

import com.lornenex.module.coach.model.RankData2

/**
 * is_verify and is_may_verify are strings, not booleans, so callers compare their text; the last
 * two properties are val and cannot be reassigned.
 */
data class SportsSingleRecritInfoRsp(
    var item_null_tips: String? = null,
    var again_verify_name: String? = null,
    var alert_content: String? = null,
    var already_verify_name: String? = null,
    var info_data: InfoData? = null,
    var is_may_verify: String? = null,
    var is_verify: String? = null,
    var number: String? = null,
    var verify_id: String? = null,
    var item_data: MutableList<String>? = null,
    var no_verify_name: String? = null,
    var submit_verify_name: String? = null,
    var title: String? = null,
    var no_certificate_tips: String? = null,
    var top_banner: String? = null,
    var rank_data: MutableList<RankData2>? = null,
    var get_into_danzhao_tips: String? = null,
    val again_verify_tips: String? = null,
    val contact_mobile_tips: String? = null,
)
