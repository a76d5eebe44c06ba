/*
 * Callbacks the presenter uses to report a save failure or success message, with the inherited
 * empty and network-error layouts redeclared.
 */
package com.jalrinix.medo.ui.setting.mailing_address.edit_address

import com.lornenex.baselib.widget.common.ThrowLayout
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressView

interface EditMaillingAddressView : GetAddressView {
    fun getDataFail(message:String)
    fun showSaveSuccess(message:String)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
