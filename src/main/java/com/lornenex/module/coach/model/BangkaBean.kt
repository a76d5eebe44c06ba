package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson can use the no-argument constructor and absent keys stay
 * empty strings.
 */
data class BangkaBean(
    @SerializedName("bank_card_data")
    var bankCardData: BankCardData = BankCardData(),
    @SerializedName("note")
    var note: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("xieyi_title")
    var xieyiTitle: String = "",
    @SerializedName("xieyi_wap")
    var xieyiWap: String = ""
) {
    /**
     * Fields without SerializedName are matched by their property name, so renaming them changes
     * the JSON key.
     */
    data class BankCardData(
        @SerializedName("bank_card_secret")
        var bankCardSecret: String = "",
        @SerializedName("idcard_back_pic")
        var idcardBackPic: String = "",
        @SerializedName("idcard_pic")
        var idcardPic: String = "",
        @SerializedName("idcard_secret")
        var idcardSecret: String = "",
        @SerializedName("mobile_secret")
        var mobileSesret: String = "",
        @SerializedName("realname")
        var realname: String = "",
        var open_bank: String = "",
        var bank_name: String = "",
        val is_yz_status: String? = null
    )
}
