/*
 * Holds an energy summary with a total, a title, a list of log entries and two EnergyData blocks.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.jiaolian.EnergyData
import com.google.gson.annotations.SerializedName

/**
 * Gson fills energyLogData from whichever of its three JSON keys appears, and energyTotal stays
 * text. The two EnergyData fields have no default, so a direct constructor call must pass both.
 */
data class WoDENengLiangBean(
    @SerializedName("action")
    var action: String = "",

    @SerializedName("action_id")
    var actionId: String = "",

    @SerializedName("energy_log_data", alternate = ["energy_withdrawal_record_data" ,"course_withdrawal_record_data"])
    var energyLogData: List<EnergyLogData> = emptyList(),

    @SerializedName("energy_total")
    var energyTotal: String = "",

    @SerializedName("title")
    var title: String = "",

    var enery_center_data: EnergyData,

    var enery_shop_data: EnergyData,
)
