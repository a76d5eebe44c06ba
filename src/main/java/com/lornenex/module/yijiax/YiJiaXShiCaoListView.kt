package com.lornenex.module.yijiax

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.yijiax.bean.YiJIaXShiCaoBean

interface YiJiaXShiCaoListView : IBaseView {
    /**
     * classes may be null when the response has no training class data.
     */
    fun showTrainingClasses(classes: List<YiJIaXShiCaoBean>?)
    /**
     * Error and empty layouts are restated from IBaseView; the host activity supplies them.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
