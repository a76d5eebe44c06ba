/*
 * Holds the action, action id and action text of one link target.
 */
package com.lornenex.module.jiaolian

data class EnergyData(
    val action: String,
    val action_id: String,
    val action_text: String
)
