/*
 * Holds one identity's uid, names, pictures and is_selected, all as nullable strings.
 */
package com.lornenex.module.newlogin

data class NewLoginIdentityData (
    val is_selected: String? = null,
    val realname: String? = null,
    val tag_name: String? = null,
    val tag_pic: String? = null,
    val touxiang: String? = null,
    val uid: String? = null
)
