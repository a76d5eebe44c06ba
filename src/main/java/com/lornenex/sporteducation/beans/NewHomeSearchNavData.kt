/*
 * A nav entry with its name, value and nullable screen groups.
 */
package com.lornenex.sporteducation.beans

data class NewHomeSearchNavData(
    val nav_name: String?,
    val nav_value: String?,
    val screen_data: List<NewHomeSearchScreenData>?
)
