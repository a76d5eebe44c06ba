/*
 * One condition option; only isSelect is mutable, starting as false.
 */
package com.lornenex.sporteducation.beans

data class NewHomeSearchConditionData(
    val condition_name: String?,
    val condition_value: String?,
    var isSelect: Boolean? = false
)
