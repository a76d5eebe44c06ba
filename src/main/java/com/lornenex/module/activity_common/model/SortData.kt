/*
 * Pairs a sort option's name with its value; both may be null.
 */
package com.lornenex.module.activity_common.model

data class SortData(
        var name:String? = null,
        var value:String? = null
)
