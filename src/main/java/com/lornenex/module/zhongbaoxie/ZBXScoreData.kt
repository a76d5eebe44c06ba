/*
 * Holds optional progress value, color and name strings, all null by default.
 */
package com.lornenex.module.zhongbaoxie

data class ZBXScoreData(
    val progress: String? = null,
    val progress_color: String? = null,
    val progress_name: String? = null
)
