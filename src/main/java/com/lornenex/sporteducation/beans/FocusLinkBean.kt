/*
 * Immutable data holder whose six string fields are all required and non-null.
 */
package com.lornenex.sporteducation.beans

data class FocusLinkBean(
    val key_name: String,
    val action: String,
    val action_id: String,
    val action_text: String,
    val action_desc: String,
    val key_id: String
)
