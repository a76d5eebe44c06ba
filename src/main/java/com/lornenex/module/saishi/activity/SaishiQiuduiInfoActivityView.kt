/*
 * Declares what the team-detail presenter may ask of its screen: toasts, progress, several dialog
 * variants, error layouts, and setPage, which receives the parsed SaishiQiuduiDetailRsp. Members
 * marked override restate IBaseView signatures, while the rest are added here, so an implementing
 * activity must supply both sets.
 */
package com.lornenex.module.saishi.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.saishi.bean.SaishiQiuduiDetailRsp

interface SaishiQiuduiInfoActivityView : IBaseView {
    fun checkLogin(): Boolean
    fun toast(resId: Int)
    fun toastLong(resId: Int)
    fun toastLong(resId: CharSequence)
    override fun toast(msg: CharSequence)
    override fun showProgress()
    override fun hideProgress()
    fun backgroundAlpha(bgAlpha: Float)
    fun baseFinish(resultCode: Int)
    override fun baseFinish()
    fun toggleSoftInput()
    fun checkLogin(REQUEST_CODE_LOGIN: Int): Boolean

    fun dialogShowRemind(
        title_icon: Int,
        title: String,
        content: String,
        okStr: String,
        cancelStr: String,
        okClick: View.OnClickListener,
        cancelClick: View.OnClickListener,
        type: Int,
        outsideCancel: Boolean,
        touchCancel: Boolean
    ): CommonNoticeDialog

    fun dialogShowNetError(
        okClick: View.OnClickListener,
        cancelClick: View.OnClickListener
    )

    override fun dialogShowMessage(
        title_icon: Int,
        title: String,
        message: String,
        okStr: String,
        type: Int,
        okClick: View.OnClickListener,
        outsideCancel: Boolean,
        touchCancel: Boolean
    )

    /**
     * Takes a nullable title, message and button text plus a type, unlike the override below,
     * whose only nullable argument is message.
     */
    fun dialogShowMessage(
        title_icon: Int,
        title: String?,
        message: String?,
        okStr: String?,
        type: Int
    )

    /**
     * The presenter's failure and error paths call this four-argument form, passing a message that
     * may be null.
     */
    override fun dialogShowMessage(
        title_icon: Int,
        title: String,
        message: String?,
        okStr: String
    )

    fun dialogShowRemind(
        title_icon: Int,
        title: String,
        content: String,
        okStr: String,
        cancelStr: String,
        okClick: View.OnClickListener,
        cancelClick: View.OnClickListener
    ): CommonNoticeDialog

    fun dialogShowSystemError(
        message: String,
        okClick: View.OnClickListener,
        cancelClick: View.OnClickListener
    )

    override fun getActivity(): Activity

    /**
     * Unlike the IBaseView layout overrides below, this error layout takes display text and a
     * non-null retry listener.
     */
    fun showSysErrLayout(text: String, listen: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listen: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listen: ThrowLayout.OnRetryListener?)
    fun hideExpectionPages()
    /**
     * This is the only entry point for loaded data; the presenter calls it after a zero error code
     * with non-null data.
     */
    fun setPage(data: SaishiQiuduiDetailRsp)
}
