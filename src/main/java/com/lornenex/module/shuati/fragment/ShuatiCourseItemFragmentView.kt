package com.lornenex.module.shuati.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.shuati.bean.MessageData

/**
 * The retry layouts are restated from IBaseView; the host fragment supplies them.
 */
interface ShuatiCourseItemFragmentView :IBaseView{
    fun setList()
    fun showMessageData(messageData: MessageData?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
