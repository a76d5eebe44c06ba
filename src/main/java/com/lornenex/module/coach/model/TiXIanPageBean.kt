/*
 * Gson model of a page payload holding an energy total, a list of energy options, a withdrawal
 * flag with its message, a title, an avatar field and bank card data.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class TiXIanPageBean(
    @SerializedName("energy_data")
    var energyData: List<EnergyData> = listOf(),
    @SerializedName("energy_total")
    var energyTotal: String = "",
    @SerializedName("is_withdrawal")
    var isWithdrawal: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("touxiang")
    var touxiang: String = "",
    var bank_card_data: bank_card_databean,  //银行卡
    val energy_name: String?=null, //体能余额
    val xy_data: XyData?=null,
    val is_withdrawal_message: String?=null, //   提现不可用
) {
    data class EnergyData(
        @SerializedName("energy_num")
        var energyNum: String = "",
        @SerializedName("energy_title")
        var energyTitle: String = "",
        @SerializedName("money")
        var money: String = "",
        var isSelect: Boolean = false
    )

    data class bank_card_databean(
        var bank_card_id: String,
        var bank_card_secret: String
    )


}
