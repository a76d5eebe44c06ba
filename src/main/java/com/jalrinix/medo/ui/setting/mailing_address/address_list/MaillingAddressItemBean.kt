/*
 * Holds one mailing address row from the list response; every field is nullable text, and view
 * type 88 ties it to the holder the list registers for that type.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class MaillingAddressItemBean(
        val address_id: String?,
        val realname: String?,
        val mobile: String?,
        val province: String?,
        val city: String?,
        val county: String?,
        val is_default: String?,
        val address_info: String?,
        val address: String?
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 88
    }
}
