/*
 * View contract for YiJiaXPeiXunInfoActivity, which only redeclares IBaseView's network-error and
 * empty-message layout callbacks.
 */
package com.lornenex.module.yijiax

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface YiJiaXPeiXunInfoView : IBaseView {

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
  override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)

}
