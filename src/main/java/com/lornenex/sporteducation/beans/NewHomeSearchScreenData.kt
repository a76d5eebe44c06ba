/*
 * A screen group holding its name, value and nullable condition options.
 */
package com.lornenex.sporteducation.beans

data class NewHomeSearchScreenData(
    val condition_data: List<NewHomeSearchConditionData>?,
    val screen_name: String?,
    val screen_value: String?
)
