/*
 * Declares what a screen must implement so a presenter can drive it: login checks, finishing,
 * reminder, message and error dialogs, toasts, progress and error layouts, soft-input toggling,
 * background dimming, and setPage, which receives a YXNewSpaceDetailRsp. Members marked override
 * restate signatures inherited from IBaseView, and the rest are added here, so an implementer must
 * supply both sets.
 */
package com.lornenex.module.yuanxiao.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp

/**
 * Extending IBaseView lets code typed to the base view accept an implementer, while code typed to
 * this interface also reaches the added members.
 */
interface YxNewSpaceActivityView:IBaseView {
    fun checkLogin(): Boolean

    fun checkLogin(resId: Int): Boolean

    fun baseFinish(resId: Int)

    fun dialogShowRemind(
        iconRes: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        gravity: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ): CommonNoticeDialog?

    fun dialogShowRemind(
        iconRes: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog?

    fun dialogShowSystemError(
        message: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    /**
     * This five-argument overload, with iconRes, is declared here rather than overridden, unlike
     * the four- and eight-argument forms below.
     */
    fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?,
        iconRes: Int
    )

    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?
    )

    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?,
        iconRes: Int,
        listener: View.OnClickListener?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    )

    fun dialogShowNetError(
        retryListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    fun toast(resId: Int)

    override fun toast(text: CharSequence?)

    fun toastLong(resId: Int)

    fun toastLong(text: CharSequence?)

    fun backgroundAlpha(alpha: Float)

    override fun baseFinish()
    /**
     * The override requires a non-null Activity from every implementer.
     */
    override fun getActivity(): Activity
    fun toggleSoftInput()

    fun hideExpectionPages()

    override fun showProgress()

    override fun hideProgress()

    override fun showNullMessageLayout(listener : ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener:ThrowLayout.OnRetryListener?)

    /**
     * Unlike the null-message and net-error layouts above, this one is not an override, and it
     * also takes the message to show.
     */
    fun showSysErrLayout(message: String?, listener: ThrowLayout.OnRetryListener?)

    /**
     * The only member here that receives response data, as a non-null YXNewSpaceDetailRsp.
     */
    fun setPage(it: YXNewSpaceDetailRsp)

}
