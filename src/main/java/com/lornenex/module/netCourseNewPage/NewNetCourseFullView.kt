/*
 * Contract for NewNetCourseFullActivity, redeclaring the two IBaseView layout callbacks without
 * bodies so every implementer must supply them.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewNetCourseFullView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
