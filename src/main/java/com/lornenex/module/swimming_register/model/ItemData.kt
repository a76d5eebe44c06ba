/*
 * Wraps one read-only, nullable string; LanQiuRsp holds a list of these.
 */
package com.lornenex.module.swimming_register.model

data class ItemData(
    val item: String? = null
)
