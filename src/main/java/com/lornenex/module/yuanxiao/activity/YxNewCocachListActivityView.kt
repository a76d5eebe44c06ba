/*
 * Declares the view contract for the coach list presenter: the same generic progress, dialog,
 * toast, error-layout and finish operations as the other activity views, plus setList. Members
 * marked override restate IBaseView signatures, while the rest add overloads such as
 * nullable-argument dialogs and resource-id toasts. The presenter reaches the activity only
 * through this type. The only screen-specific member is setList, which the presenter calls
 * whenever its list has changed.
 */
package com.lornenex.module.yuanxiao.activity

import android.app.Activity
import android.view.View.OnClickListener
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * YxNewCocachListActivity implements this, and BaseLifePresenter is parameterised with it, so the
 * presenter's view reference has this type.
 */
interface YxNewCocachListActivityView:IBaseView {
    fun backgroundAlpha(bgAlpha: Float)
    fun baseFinish(resultCode: Int)
    fun checkLogin(): Boolean
    fun checkLogin(fromType: Int): Boolean
    override fun dialogShowMessage(type: Int, title: String, message: String?, positiveButtonText: String, drawableId: Int, click: OnClickListener, isCancelable: Boolean, isCanceledOnTouchOutside: Boolean)
    fun dialogShowMessage(type: Int, title: String?, message: String?, positiveButtonText: String?, drawableId: Int)
    override fun dialogShowMessage(type: Int, title: String, message: String, positiveButtonText: String)
    override fun baseFinish()
    override fun getActivity(): Activity
    fun dialogShowNetError(retryListener: OnClickListener, cacheDataListener: OnClickListener)
    fun dialogShowRemind(type: Int, title: String, message: String, positiveText: String, negativeText: String, positiveListener: OnClickListener, negativeListener: OnClickListener): CommonNoticeDialog
    fun dialogShowRemind(type: Int, title: String, message: String, positiveText: String, negativeText: String, positiveListener: OnClickListener, negativeListener: OnClickListener, align: Int, isCancelable: Boolean, isCanceledOnTouchOutside: Boolean): CommonNoticeDialog
    fun dialogShowSystemError(message: String, retryListener: OnClickListener, exitListener: OnClickListener)
    override fun hideProgress()
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun toast(message: CharSequence?)
    fun toast(resId: Int)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
    fun hideExpectionPages()

    fun showSysErrLayout(message: String, retryListener: ThrowLayout.OnRetryListener)
    override fun showProgress()
    fun toastLong(resId: Int)
    fun toastLong(message: CharSequence)
    fun toggleSoftInput()

    /**
     * The presenter calls this after clearing the list for page 1 and again after appending each
     * response's tys_coach_data. The implementation must re-read presenter.list rather than expect
     * the new rows to be passed in.
     */
    fun setList()
}
