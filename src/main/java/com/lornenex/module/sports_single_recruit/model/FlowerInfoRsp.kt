/*
 * Carries flower pricing text; every property is a nullable String that defaults to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class FlowerInfoRsp(
    var free_flower_num: String? = null,
    var price: String? = null,
    var str: String? = null,
    var title: String? = null,
    var vip_str: String? = null
)
