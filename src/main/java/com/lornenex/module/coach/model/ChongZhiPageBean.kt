/*
 * Models a JSON response for Gson as one top-level bean holding order fields, notes, a title, a
 * list of EnergyRechargeData options and one UserData. Every parameter has a default, so Kotlin
 * also emits a no-argument constructor, and keys missing from the JSON keep their defaults rather
 * than null.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class ChongZhiPageBean(

    var order_number: String = "",
    var order_price: String = "",
    var order_to: String = "",
    @SerializedName("energy_recharge_data")
    var energyRechargeData: List<EnergyRechargeData> = emptyList(),

    @SerializedName("note")
    var note: String = "",
    @SerializedName("note1")
    var note1: String = "",
    @SerializedName("note2")
    var note2: String = "",
    @SerializedName("note3")
    var note3: String = "",
    @SerializedName("note4")
    var note4: String = "",
    @SerializedName("note5")
    var note5: String = "",
    @SerializedName("note6")
    var note6: String = "",
    @SerializedName("title")
    var title: String = "",

    @SerializedName("user_data")
    var userData: UserData = UserData()
) {

    /**
     * isSelect has no annotation, so Gson sets it only from a key literally named isSelect;
     * otherwise it stays false.
     */
    data class EnergyRechargeData(

        @SerializedName("energy_num")
        var energyNum: String = "",
        @SerializedName("money")
        var money: String = "",
        @SerializedName("money_title")
        var moneyTitle: String = "",

        var isSelect: Boolean = false
    )

    data class UserData(
        @SerializedName("action")
        var action: String = "",
        @SerializedName("action_id")
        var actionId: String = "",
        @SerializedName("action_text")
        var actionText: String = "",

        @SerializedName("energy_total")
        var energyTotal: String = "",
        @SerializedName("realname")
        var realname: String = "",
        @SerializedName("touxiang")
        var touxiang: String = ""
    )
}
