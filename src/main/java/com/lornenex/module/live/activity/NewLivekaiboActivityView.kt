/*
 * Declares the contract for a screen that receives live details as a LiveInfoRsp through
 * setLiveData. Apart from that callback its members match NewLiveListFragmnetView one for one, so
 * a change to the shared dialog, toast, progress or layout methods belongs in both. Members marked
 * override restate IBaseView. The unmarked ones, such as the five-argument dialogShowMessage,
 * toast(resId) and checkLogin, are added here.
 */
package com.lornenex.module.live.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.live.bean.LiveInfoRsp

/**
 * setLiveData is the broadcast screen's own callback; the other members restate IBaseView and the
 * base activity methods the host implements.
 */
interface NewLivekaiboActivityView : IBaseView {
    /**
     * The parameter is non-null, so a caller needs a parsed LiveInfoRsp before calling.
     */
    fun setLiveData(it: LiveInfoRsp)
    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?
    )

    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        iconRes: Int,
        listener: View.OnClickListener?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    )

    fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        iconRes: Int
    )

    /**
     * Returns a nullable CommonNoticeDialog, so callers must handle getting no dialog back.
     */
    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        contentTextSize: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ): CommonNoticeDialog?

    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog?

    fun dialogShowNetError(
        retryListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    /**
     * Unlike dialogShowNetError, this one also carries a message to show.
     */
    fun dialogShowSystemError(
        message: String?,
        retryListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    fun toast(resId: Int)
    override fun toast(text: CharSequence?)
    fun toastLong(resId: Int)
    fun toastLong(text: CharSequence?)


    override fun showProgress()
    override fun hideProgress()

    override fun getActivity(): Activity?

    fun hideExpectionPages()

    fun backgroundAlpha(bgAlpha: Float)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    fun showSysErrLayout(message: String?, retryListener: ThrowLayout.OnRetryListener?)
    override fun baseFinish()
    fun checkLogin(): Boolean

    fun checkLogin(requestCode: Int): Boolean
    fun toggleSoftInput()

    /**
     * This overload takes a result code and, unlike baseFinish(), is not marked override.
     */
    fun baseFinish(resultCode: Int)
}
