/*
 * Holds one energy item parsed from JSON by Gson. The annotated fields map snake_case keys to
 * camelCase properties, and the unannotated ones use their own property names as keys.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * isSel keeps the server's string form of the selection, while isSelect and selectNum are separate
 * typed values that start at false and 1.
 */
data class EnergyData(
    var energy_not_pic: String = "",
    @SerializedName("energy_default_pic")
    var energyDefaultPic: String = "",
    @SerializedName("energy_id")
    var energyId: String = "",
    @SerializedName("energy_name")
    var energyName: String = "",
    @SerializedName("energy_num")
    var energyNum: Int = 0,
    @SerializedName("energy_num_title")
    var energyNumTitle: String = "",
    @SerializedName("energy_pic")
    var energyPic: String = "",
    @SerializedName("is_sel")
    var isSel: String = "",
    var isSelect:Boolean=false,
    var selectNum:Int = 1,
    var energy_tag: String? = ""
)
