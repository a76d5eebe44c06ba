/*
 * Holds seven mutable nullable strings, all null by default: an action with its id and text, and a
 * key name and key note, each with its own color.
 */
package com.lornenex.module.certificate.model

data class TagData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var key_color: String? = null,
    var key_name: String? = null,
    var key_note: String? = null,
    var key_note_color: String? = null
)
