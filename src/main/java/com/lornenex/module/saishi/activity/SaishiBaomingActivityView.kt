/*
 * Declares the callbacks the presenter's view implements: delivering the list and setting
 * background alpha.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.saishi.bean.SaishiBaomingRsp

interface SaishiBaomingActivityView : IBaseView {
    fun setList(it: SaishiBaomingRsp)
    fun backgroundAlpha(alpha:Float)
}
