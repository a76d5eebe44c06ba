/*
 * Mutable holder for two nullable strings, item and item_pic, both defaulting to null.
 */
package com.lornenex.module.coach.model

data class TagDataXX(
    var item: String? = null,
    var item_pic: String? = null
)
