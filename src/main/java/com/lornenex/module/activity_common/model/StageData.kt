/*
 * Holds a stage number and name, both nullable and defaulting to null.
 */
package com.lornenex.module.activity_common.model

data class StageData(
    var stage_num: String? = null,
    var stage_name: String? = null
)
