/*
 * Holds an immutable name and zhi pair, each defaulting to null.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXItmeArrData(
    val name: String? = null,
    val zhi: String? = null
)
