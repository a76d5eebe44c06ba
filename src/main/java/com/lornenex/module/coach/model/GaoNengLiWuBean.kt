/*
 * Holds energy entries with their total, a note, and the recipient's name and title, read from
 * snake_case JSON keys; note1, energy_button and help_tips have no annotation, so they bind by
 * their own names.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor.
 */
data class GaoNengLiWuBean(
    @SerializedName("energy_data")
    var energyData: List<EnergyData> = emptyList(), // 使用空列表作为默认值
    @SerializedName("energy_total")
    var energyTotal: Int = 0, // 使用默认值
    @SerializedName("note")
    var note: String = "", // 使用空字符串作为默认值
    @SerializedName("to_realname")
    var toRealname: String = "", // 使用空字符串作为默认值
    @SerializedName("to_title")
    var toTitle: String = "", // 使用空字符串作为默认值
    var note1: String = "", // 使用空字符串作为默认值
    var energy_button: String? = "", // 使用空字符串作为默认值
    var help_tips: String? = "", // 使用空字符串作为默认值

)
