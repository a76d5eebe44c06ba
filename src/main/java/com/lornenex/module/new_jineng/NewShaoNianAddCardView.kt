/*
 * View contract for the card-adding screen: adds onUploadSuccess and redeclares IBaseView's two
 * retry-layout methods.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShaoNianAddCardView : IBaseView {
    /**
     * Called by the presenter after an error-0 upload reply, whether or not its data is JSON-null.
     */
    fun onUploadSuccess()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
