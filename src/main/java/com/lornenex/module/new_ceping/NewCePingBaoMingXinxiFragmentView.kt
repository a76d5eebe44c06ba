/*
 * Re-declares the base network-error and empty-result layout hooks from IBaseView, unchanged, for
 * the registration-list screen.
 */
package com.lornenex.module.new_ceping

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewCePingBaoMingXinxiFragmentView : IBaseView {

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

}
