package com.lornenex.module.newlogin

import com.lornenex.baselib.mvp.view.IBaseView

/**
 * View contract for the login screen; adds one callback to IBaseView, raised when the user has not yet accepted the agreement.
 */
interface AcNewLoginActivityView:IBaseView{
    fun showNeedSelect()
}
