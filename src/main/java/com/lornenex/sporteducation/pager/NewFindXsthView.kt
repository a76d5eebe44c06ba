/*
 * View contract for NewFindXsthPresenter: two redeclared IBaseView layout callbacks plus
 * refreshPage after successful loads.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewFindXsthView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun refreshPage()
}
