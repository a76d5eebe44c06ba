/*
 * Holds renewal list data with alert settings; no field has a default, so all six must be passed.
 */
package com.lornenex.module.viprenew.model

data class VipRenewListRsp(
    var kaodian_data: MutableList<KaodianData>?,
    var title: String?,
    var is_alert: String?,
    var year_1: String?,
    var year_2: String?,
    var alert_pic: String?

)
