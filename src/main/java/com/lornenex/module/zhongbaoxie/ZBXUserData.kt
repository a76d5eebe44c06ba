/*
 * Holds seven nullable string fields for one user entry, each defaulting to null when absent.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXUserData(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val id_name: String? = null,
    val play_name: String? = null,
    val realname: String? = null,
    val touxiang: String? = null,
)
