/*
 * Plain data holder whose fields are all nullable, mutable strings, so any of them may be missing.
 */
package com.lornenex.module.newshiti

data class NewShiTJieXiZsDJxDataBean(
    var action:String?,
    var action_id:String?,
    var action_text:String?,
    var bfb:String?,
    var is_need_login:String?,
    var key_icon:String?,
    var key_name:String?,
    var zj_intro:String?,
    var zj_zsd_intro:String?,
)
