/*
 * Describes a bottom action entry: its action, id, label, name and two colors, each of them
 * nullable.
 */
package com.lornenex.module.jg_newCourse

data class NewJgEditInfoBottomDataBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val b_color: String?,
    val color: String?,
    val name: String?
)
