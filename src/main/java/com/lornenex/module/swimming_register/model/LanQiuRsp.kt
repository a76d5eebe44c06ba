/*
 * Response wrapper whose only field is a read-only, nullable ItemData list.
 */
package com.lornenex.module.swimming_register.model

data class LanQiuRsp(
    val item_data: List<ItemData>? = null
)
