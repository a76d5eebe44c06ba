/*
 * Holds one button's action fields, colour strings, name and type; every field is nullable.
 */
package com.lornenex.module.primary_sign_up.model

data class PrimaryButtonBean(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var b_color: String?,
    var color: String?,
    var k_color: String?,
    var name: String?,
    var type: String?
)
