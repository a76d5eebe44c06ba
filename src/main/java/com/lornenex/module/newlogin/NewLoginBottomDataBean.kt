/*
 * Describes an action entry, and tag_data nests more entries of the same type.
 */
package com.lornenex.module.newlogin

/**
 * Every field except tag_data must be passed explicitly.
 */
data class NewLoginBottomDataBean (
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val name: String?,
    val tag_data: List<NewLoginBottomDataBean>?=null
)
