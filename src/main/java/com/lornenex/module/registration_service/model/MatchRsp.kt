/*
 * Bundles ads, MatchListData entries, a signPackage, a title and yd_item_type values, each
 * nullable with a null default.
 */
package com.lornenex.module.registration_service.model

data class MatchRsp(

    var ad: List<Ad>? = null,
    var list_data: List<MatchListData>? = null,
    var signPackage: SignPackage? = null,
    var title: String? = null,
    var yd_item_type: List<YdItemType>? = null
)
