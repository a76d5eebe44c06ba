package com.lornenex.module.newlogin

import com.lornenex.baselib.mvp.view.IBaseView

/**
 * View contract for the login screen; adds a single success callback to IBaseView.
 */
interface AcNewLoginActivityView:IBaseView{
    fun showLoginSuccess()
}
