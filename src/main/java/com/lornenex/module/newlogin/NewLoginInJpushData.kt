/*
 * Carries an optional tag list and a tag status, both defaulting to null.
 */
package com.lornenex.module.newlogin

data class NewLoginInJpushData(
    val push_tag: List<String>? = null,
    val push_tag_status: String? = null
)
