/*
 * Callback through which the presenter delivers the parsed SaishiJiFenbangRep result.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.saishi.bean.SaishiJiFenbangRep

interface SaishiQiuduiListActivityView : IBaseView {
    fun setPage(it: SaishiJiFenbangRep)
}
