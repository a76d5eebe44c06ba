/*
 * View contract the edit-text activity implements, restating IBaseView's two error-layout methods,
 * each taking a retry listener.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJgEditTextActivityView : IBaseView {


    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
