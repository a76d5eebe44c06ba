/*
 * Callbacks the presenter drives: showZanList receives only non-null data that came with error
 * code 0, and showErrorMessage receives the text for every kind of failure.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface PicTextBoBaoZanListView : IBaseView {
    fun showZanList(bean: PicTextBoBaoZanListBean)
    fun showErrorMessage(errorMessage: String)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
