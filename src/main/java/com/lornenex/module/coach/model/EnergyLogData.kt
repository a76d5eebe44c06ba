/*
 * Holds one energy log or withdrawal record read by Gson, with annotated keys mapped explicitly
 * and all other keys matched by property name.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Only the first four fields and withdrawal_no_reason have defaults, so every other field must be
 * passed when building this in Kotlin.
 */
data class EnergyLogData(
	@SerializedName("addtime")
	var addtime: String = "",
	@SerializedName("energy_name")
	var energyName: String = "",
	@SerializedName("energy_num")
	var energyNum: String = "",
	@SerializedName("log_date")
	var logDate: String = "",
	val log_name: String,
	val price: String,
	val adddate: String,
	var actual_money: String,
	var bank_card_secret: String,
	var money: String,
	var withdrawal_date: String,
	var withdrawal_status: String,
	var withdrawal_no_reason: String? = null,
)
