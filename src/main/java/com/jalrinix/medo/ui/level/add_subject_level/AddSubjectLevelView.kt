/*
 * Callbacks the presenter drives: showSubjectData after a successful load, onSaveSuccess after a
 * save, and getDataFail for every failure of either call.
 */
package com.jalrinix.medo.ui.level.add_subject_level

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AddSubjectLevelView:IBaseView {
    /**
     * Receives the server message, or the fallback text when that message is empty.
     */
    fun onSaveSuccess(msg:String)

    /**
     * 获取科目及等级成功
     */
    fun showSubjectData(bean : AddSubjectLevelBean)

    /**
     * 获取科目及等级失败
     */
    fun getDataFail(msg:String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
