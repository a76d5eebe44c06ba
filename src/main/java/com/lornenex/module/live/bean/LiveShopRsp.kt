/*
 * Holds a title and a nullable list of shop entries; every field, including price and number, is a
 * nullable string.
 */
package com.lornenex.module.live.bean

import androidx.annotation.Keep

@Keep
data class LiveShopRsp(
    val shop_data: List<ShopData>?,
    val title: String?
) {
    /**
     * Each shop entry may also carry an action with its id and text.
     */
    @Keep
    data class ShopData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val shop_id: String?,
        val shop_intro: String?,
        val shop_name: String?,
        val shop_pic: String?,
        val shop_price: String?,
        val number:String?
    )
}
