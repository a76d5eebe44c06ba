/*
 * Event carrying the id of an address the list should delete.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.baselib.beans.BaseBean

data class DeleteMaillingAddress(val address_id: String) : BaseBean()
