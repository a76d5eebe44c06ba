/*
 * Declares a view contract with the same base members as NewLiveActivityView. It overrides
 * IBaseView where IBaseView already declares a method and adds overloads where it does not. It
 * also adds one method that delivers live data.
 */
package com.lornenex.module.live.activity

import android.app.Activity
import android.view.View.OnClickListener
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.live.bean.LiveInfoRsp

interface NewLiveGkType1ActivityView : IBaseView {
    /**
     * Methods marked override restate IBaseView declarations; removing the modifier from any of
     * them would not compile.
     */
    override fun toast(message: CharSequence?)
    fun toast(resId: Int)
    fun toastLong(message: CharSequence?)
    fun toastLong(resId: Int)
    fun checkLogin(requestCode: Int): Boolean
    fun checkLogin(): Boolean
    /**
     * Adds a result-code variant of baseFinish beside the inherited one.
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
     * Unlike the fuller overload, this dialogShowRemind takes a non-null confirm listener and no
     * gravity or cancel flags.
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
     * This five-argument dialogShowMessage is new here; the four- and eight-argument forms come
     * from IBaseView.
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

    /**
     * The only member this contract adds beyond the shared set; an implementer receives a
     * LiveInfoRsp through it.
     */
    fun setData(liveInfoRsp: LiveInfoRsp)
}
