/*
 * Holds ten nullable, mutable strings with no logic; mnst_num and zt_num are kept as strings, not
 * numbers.
 */
package com.lornenex.module.newshiti

data class NewShiTiMiddleKmTwoDataBean(
    var action: String?,
    var action_id: String?,
    var action_name: String?,
    var action_text: String?,
    var mnst_num: String?,
    var st_intro: String?,
    var type_icon: String?,
    var type_id: String?,
    var type_name: String?,
    var zt_num: String?
)
