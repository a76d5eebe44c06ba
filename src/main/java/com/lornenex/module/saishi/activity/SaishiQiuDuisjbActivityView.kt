/*
 * Contract the queue-list presenter uses to render results and read the source type.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.saishi.bean.SaishiShujvbangRep

interface SaishiQiuDuisjbActivityView : IBaseView {
    fun setPage(rep: SaishiShujvbangRep)
    fun getCurrType(): Int

}
