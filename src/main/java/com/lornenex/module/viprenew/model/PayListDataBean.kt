/*
 * Represents one row of a payment list as a multi-type entity, so a multi-item list adapter can
 * pick each row's layout. getItemType maps the row's key_tag string to one of the companion
 * constants. The remaining fields hold the row's text, prices, payment-method flags and selection
 * state.
 */
package com.lornenex.module.viprenew.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including isSelect.
 * wxPay defaults to false and aliPay to true.
 */
data class PayListDataBean(
    private var itemType: Int = 0,
    var isOpen: Boolean? = false,
    var key_tag: String? = null,
    var key_name: String? = null,
    var key_note: String? = null,
    var key_value: String? = null,
    var key_confirm_value: String = "",
    var key_confirm_price: String = "",
    var key_price: String = "",
    var show_arrow: String? = null,
    var key_id: String? = null,
    var key_name_1: String? = null,
    var key_value_1: String? = null,
    var key_name_2: String? = null,
    var key_value_2: String? = null,
    var wxPay: Boolean = false,
    var aliPay: Boolean = true,
    val data: PayListItemInfoBean? = null,
    @Expose
    var isSelect: Boolean = false,
) : MultiItemEntity {
    // The list item type is derived from key_tag, not from the stored itemType.
    override fun getItemType(): Int {
        // For example, a key_tag of "energy" yields JIFEN (6). A null or unrecognised tag falls to
        // else and returns 0, which matches none of the constants.
        return when (key_tag) {
            "note" -> {
                NOTE
            }

            "money" -> {
                MONEY
            }

            "energy" -> {
                JIFEN
            }

            "recipient_address" -> {
                RECIPIENT_ADDRESS
            }

            "pay_type" -> {
                PAY_TYPE
            }
            "coupon" -> {
                coupon
            }
            "fapiao" -> {
                FA_PIAO
            }
            else -> {
                0
            }
        }
    }

    /**
     * The constants 1 to 7 are all distinct, so each recognised tag gets its own view type, and 0
     * is left for unmatched tags.
     */
    companion object {
        const val MONEY = 1;
        const val NOTE = 2;
        const val PAY_TYPE = 3;
        const val FA_PIAO = 4;
        const val RECIPIENT_ADDRESS = 5;
        const val JIFEN = 6;
        const val coupon = 7;
    }
}
