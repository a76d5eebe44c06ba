/*
 * Holds ten nullable, mutable strings and has no logic of its own; the num fields are text, so
 * anything numeric must parse them and handle null.
 */
package com.lornenex.module.newshiti

data class NewShiTiMiddleKmOneDataBean(
    var topic_today_desc: String?,
    var topic_today_num: String?,
    var topic_today_pic: String?,
    var topic_zong_desc: String?,
    var topic_zong_num: String?,
    var topic_zong_pic: String?,
    var true_today_desc: String?,
    var true_today_num: String?,
    var true_zong_desc: String?,
    var true_zong_num: String?
)
