package com.lornenex.module.yijiax

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * Error and empty layouts are restated from IBaseView; the host activity supplies them.
 */
interface YijiaXBaoMingView :IBaseView{
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
