/*
 * Immutable record of eight nullable strings, each defaulting to null, so any subset may be given;
 * equality compares every field.
 */
package com.lornenex.common.utils

data class NewShaoNianXingKaBean (
    val item: String? = null,
    val pic: String? = null,
    val jg_realname: String? = null,
    val kaodian_name: String? = null,
    val action_pic: String? = null,
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null
)
