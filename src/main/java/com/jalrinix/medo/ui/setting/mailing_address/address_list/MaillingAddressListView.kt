/*
 * Callbacks the address list presenter drives: list data or a success message on success,
 * getDataFail with display text on failure, plus the base error layouts.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface MaillingAddressListView : IBaseView {
    fun getDataFail(errMsg: String)
    fun showListData(bean: MaillingAddressListBean)
    fun showSuccessMessage(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
