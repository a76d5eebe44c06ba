/*
 * Three mutable nullable strings, each null when constructed without arguments.
 */
package com.lornenex.module.swimming_register.model

data class JigouData(
    var action: String? = null,
    var action_id: String? = null,
    var jigou_name: String? = null
)
