package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * Redeclares the two layouts of IBaseView; the screen's base activity supplies them.
 */
interface ZBXChengJIKaInfoActivityView :IBaseView {

    override fun showNetErrorLayout(onReTryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onReTryListener: ThrowLayout.OnRetryListener?)
}
