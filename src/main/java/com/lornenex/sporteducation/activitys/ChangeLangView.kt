/*
 * View contract for ChangeLang. Its default bodies turn the null-message and net-error layouts of
 * IBaseView into no-ops.
 */
package com.lornenex.sporteducation.activitys

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ChangeLangView : IBaseView {
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?) {
    }

    override fun showNetErrorLayout(callback: ThrowLayout.OnRetryListener?) {
    }
}
