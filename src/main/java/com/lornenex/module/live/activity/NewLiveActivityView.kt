/*
 * Declares the view contract that NewLiveActivity implements. It restates the IBaseView methods it
 * overrides and adds toast, login, finish, error-page and dialog overloads that IBaseView lacks.
 * NewLiveActivity implements this contract without defining these methods, so they must come from
 * BaseDataBindActivity.
 */
package com.lornenex.module.live.activity

import android.app.Activity
import android.view.View.OnClickListener
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewLiveActivityView : IBaseView {
    override fun toast(message: CharSequence?)
    /**
     * Members without override are new to this interface; toast and toastLong each gain a variant
     * that takes an Int resource id.
     */
    fun toast(resId: Int)
    fun toastLong(message: CharSequence?)
    fun toastLong(resId: Int)
    fun checkLogin(requestCode: Int): Boolean
    fun checkLogin(): Boolean
    /**
     * Adds a result-code overload of baseFinish beside the inherited no-argument one.
     */
    fun baseFinish(resultCode: Int)
    override fun baseFinish()
    fun showSysErrLayout(message: String?, listener: ThrowLayout.OnRetryListener)
    fun backgroundAlpha(alpha: Float)
    fun toggleSoftInput()
    override fun getActivity(): Activity
    fun hideExpectionPages()
    override fun hideProgress()
    override fun showProgress()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    fun dialogShowNetError(
        retryListener: OnClickListener?,
        cancelListener: OnClickListener?
    )

    fun dialogShowRemind(
        iconId: Int, title: String,
        content: String,  confirmString: String,
        cancelString: String,
        confirmListener: OnClickListener?,
        cancelListener: OnClickListener?,
        gravity: Int, cancelable: Boolean, canceledOnTouchOutside: Boolean,
    ): CommonNoticeDialog

    /**
     * The shorter dialogShowRemind requires a non-null confirm listener and leaves out gravity and
     * the two cancel flags.
     */
    fun dialogShowRemind(
        iconId: Int, title: String,
        content: String,confirmString: String,
        cancelString: String,
        confirmListener: OnClickListener,
        cancelListener: OnClickListener?,
    ): CommonNoticeDialog

    fun dialogShowSystemError(
        message: String?,
        retryListener: OnClickListener?,
        cancelListener: OnClickListener?
    )

    /**
     * Only this gravity-taking dialogShowMessage lacks override: IBaseView declares the four- and
     * eight-argument forms but not this five-argument one.
     */
    fun dialogShowMessage(
    iconId: Int,
    title: String?,
    content: String?, confirmString: String?, gravity: Int,
) ;
    override fun dialogShowMessage(
        iconId: Int,
        title: String?,
        content: String?, confirmString: String?,
    ) ;
    override fun dialogShowMessage(
        iconId: Int,
        title: String?,
        content: String?, confirmString: String?, gravity: Int,
        listener: OnClickListener?, cancelable: Boolean, canceledOnTouchOutside: Boolean,
    ) ;
}
