/*
 * Adds no methods to IBaseView; it types the two-tab activity's presenter and view.
 */
package com.lornenex.module.jiaolian

import com.lornenex.baselib.mvp.view.IBaseView

interface NCoachMiaoShaActivityView : IBaseView {
}
