/*
 * Holds nullable strings and one nested VipRecordData, all defaulting to null, and implements
 * Serializable so instances can go through Java serialization.
 */
package com.lornenex.module.viprenew.model

import java.io.Serializable

data class InfoData(
    var is_vip_click: String? = null,
    var realname: String? = null,
    var str_1: String? = null,
    var touxiang: String? = null,
    var uid: String? = null,
    var vip_card: String? = null,
    var vip_endtime: String? = null,
    var vip_name: String? = null,
    var vip_name_1: String? = null,
    var vip_record_data: VipRecordData? = null,
    var vip_url: String? = null,
    var frame_content: String? = null,
    var confirm_name: String? = null,
    var cancel_name: String? = null
) : Serializable
