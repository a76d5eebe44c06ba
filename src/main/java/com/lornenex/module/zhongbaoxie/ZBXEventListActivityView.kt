/*
 * Declares the view contract for the event-list presenter, restating the base network-error and
 * empty-result layout hooks.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZBXEventListActivityView: IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
