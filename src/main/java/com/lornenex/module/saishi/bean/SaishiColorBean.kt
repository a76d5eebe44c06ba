/*
 * Colour dictionary entry with a nullable value and name, plus a mutable isSelect flag that starts
 * false.
 */
package com.lornenex.module.saishi.bean

data class SaishiColorBean(
        val dict_value: String?,
        val dict_name: String?,
        var isSelect: Boolean = false,
)
