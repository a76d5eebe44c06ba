/*
 * Holds six nullable strings; is_need_login is typed as a String, not a Boolean.
 */
package com.lornenex.module.newshiti

data class NewShiTiTopMnDataBean(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var is_need_login: String?,
    var key_icon: String?,
    var key_name: String?
)
