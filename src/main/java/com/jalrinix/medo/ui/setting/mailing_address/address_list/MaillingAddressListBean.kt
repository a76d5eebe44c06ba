/*
 * Holds the title and address item list carried by the address list response.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.baselib.beans.BaseBean

data class MaillingAddressListBean(val title: String?, val address_data: MutableList<MaillingAddressItemBean>?) : BaseBean()
