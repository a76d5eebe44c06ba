/*
 * The amount is kept as a String, and card data reuses TiXIanPageBean's nested type.
 */
package com.lornenex.module.coach.model

data class JgTixianRsp(
    val title: String,
    val usable_total: String, //可提现
    val bank_card_data: TiXIanPageBean.bank_card_databean
)
