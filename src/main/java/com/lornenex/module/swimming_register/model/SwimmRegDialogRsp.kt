/*
 * Bundles info, rank and relation lists, a title and is_high_risk, which is held as a string;
 * every field is nullable.
 */
package com.lornenex.module.swimming_register.model

data class SwimmRegDialogRsp (
    var info_data: InfoData? = null,
    var is_high_risk: String? = null,
    var rank_data: List<RankData>? = null,
    var relation_data: List<RelationData>? = null,
    var title: String? = null
)
