/*
 * Immutable record of seven non-null strings, compared by value as a data class.
 */
package com.lornenex.module.newvip.bean

data class MsgData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val index_name: String,
    val is_tuijian: String,
    val key_icon: String,
    val note_content: String
)
