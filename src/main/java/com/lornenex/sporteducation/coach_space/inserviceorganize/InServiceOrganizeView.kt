/*
 * Callbacks the presenter drives: a success and failure pair each for adding, changing and listing
 * organizations, with list success receiving the parsed bean, plus two IBaseView layouts
 * redeclared with retry listeners.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface InServiceOrganizeView : IBaseView {


    fun showOrganizeList(result: InServiceOrganizeBean)

    fun showListFailure(message: String)


    fun showAddSuccess(message: String)


    fun showAddFailure(message: String)



    fun showChangeSuccess(message: String)


    fun showChangeFailure(message: String)





    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)




}
