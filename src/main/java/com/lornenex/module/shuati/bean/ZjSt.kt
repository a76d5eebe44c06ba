/*
 * Holds action, action id, action text, type name and type icon as nullable strings.
 */
package com.lornenex.module.shuati.bean

data class ZjSt(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val type_icon: String?,
    val type_name: String?
)
