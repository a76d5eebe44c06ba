/*
 * Pairs an item's text with its picture value, without picker support.
 */
package com.lornenex.module.coach.model

data class ItemDatas(
    var item: String? = null,
    var item_pic: String? = null
)
