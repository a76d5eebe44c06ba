/*
 * Declares the screen contract HomeYXPresenter drives, extending IBaseView. The presenter calls
 * setList with each parsed page, loadData after storing topData, and dialogShowMessage and
 * hideProgress on failure. The remaining members cover general screen helpers: toasts, retry
 * layouts, dialogs, login checks and finishing. Those marked override restate IBaseView members.
 */
package com.lornenex.module.yuanxiao.fragment

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.yuanxiao.HomeYXListRsp

interface HomeYxView : IBaseView {
    /**
     * Receives one page per getList call. The list can be null when the response omits it.
     */
    fun setList(collegeData: List<HomeYXListRsp.CollegeData>?)
    /**
     * Takes no arguments because the header data is read from the presenter's topData.
     */
    fun loadData()
    fun toast(stringId: Int)
    override fun toast(text: CharSequence)
    fun toastLong(stringId: Int)
    fun toastLong(text: CharSequence)
    fun hideExpectionPages()
    override fun getActivity(): Activity
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun dialogShowMessage(
        code: Int,
        title: String?,
        msg: String?,
        btn: String?,
        exit: Int,
        listener: View.OnClickListener,
        isExit: Boolean,
        isExitOnclick: Boolean
    )

    fun dialogShowMessage(code: Int, title: String?, msg: String?, btn: String?, exit: Int)

    /**
     * This four-argument overload is the one the presenter uses on failures, always with code -1.
     */
    override fun dialogShowMessage(code: Int, title: String, msg: String?, btn: String)
    fun dialogShowRemind(
        remindCode: Int,
        remindTitle: String,
        remindMessage: String,
        cancelBtnText: String,
        submitBtnText: String,
        confirmListener: View.OnClickListener,
        cancelListener: View.OnClickListener
    ): CommonNoticeDialog

    fun dialogShowRemind(
        remindCode: Int,
        remindTitle: String,
        remindMessage: String,
        cancelBtnText: String,
        submitBtnText: String,
        confirmListener: View.OnClickListener,
        cancelListener: View.OnClickListener,
        layoutCode: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ): CommonNoticeDialog

    fun dialogShowSystemError(
        message: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener
    )

    fun dialogShowNetError(confirmListener: View.OnClickListener?, cancelListener: View.OnClickListener)
    fun showSysErrLayout(msg: String, listener: ThrowLayout.OnRetryListener)
    fun backgroundAlpha(bgAlpha: Float)
    fun baseFinish(resultCode: Int)
    fun checkLogin(resultCode: Int): Boolean
    fun checkLogin(): Boolean
    fun toggleSoftInput()
    override fun hideProgress()
    override fun showProgress()
    override fun baseFinish()
}
