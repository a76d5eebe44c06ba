/*
 * Holds one record of nullable text fields and a selection flag that starts true.
 */
package com.lornenex.module.viprenew.model

/**
 * Generated equals and hashCode use all nine properties, including the mutable flag.
 */
data class KaodianData(
    var isSelectStatus:Boolean=true,
    var apply_data:ApplyData?,
    var basic_id:String?,
    var frame_color:String?,
    var item:String?,
    var name_color:String?,
    var price:String?,
    var status:String?,
    var vip_name:String?)
