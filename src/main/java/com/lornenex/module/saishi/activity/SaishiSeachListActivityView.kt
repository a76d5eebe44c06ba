/*
 * Declares the screen contract for the search list: it restates IBaseView's toast, progress,
 * dialog and error-layout members and adds overloads that take more options, such as image
 * resource ids, result codes and outside-touch and cancelable flags. The presenter shown casts its
 * v reference to this type and calls only setList, passing each response's event_data.
 */
package com.lornenex.module.saishi.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.saishi.bean.SaiShiHomeBean

interface SaishiSeachListActivityView : IBaseView {

    fun checkLogin(): Boolean

    override fun toast(text: CharSequence)

    fun toast(resId: Int)

    fun toastLong(text: CharSequence)

    fun toastLong(resId: Int)

    override fun getActivity(): Activity

    override fun baseFinish()

    fun baseFinish(resultCode: Int)

    fun checkLogin(requestCode: Int): Boolean

    override fun showProgress()

    override fun hideProgress()

    //=======dialog===========================

    override fun dialogShowMessage(
        iconResId: Int,
        title: String,
        message: String?,
        positiveText: String?
    )

    /**
     * This overload adds an image resource id, and unlike the override above it accepts a null
     * title.
     */
    fun dialogShowMessage(
        iconResId: Int,
        title: String?,
        message: String?,
        positiveText: String?,
        imgResId: Int)

    override fun dialogShowMessage(iconResId: Int,
                          title: String,
                          message: String?,
                          positiveText: String?,
                          imgResId: Int,
                          click: View.OnClickListener?,
                          isOutsideTouch: Boolean,
                          isCancelable: Boolean)

    fun dialogShowSystemError(message: String, okListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    fun dialogShowNetError(okListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    //=======layout===========================

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)

    fun showSysErrLayout(message: String, retryListener: ThrowLayout.OnRetryListener)

    fun hideExpectionPages()

    /**
     * Unlike the dialogShowMessage members, both remind overloads return a CommonNoticeDialog, so
     * the caller gets the dialog back to keep or dismiss.
     */
    fun dialogShowRemind(
        iconResId: Int,
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        cancelListener: View.OnClickListener,
        confirmListener: View.OnClickListener
    ): CommonNoticeDialog

    /**
     * This overload adds an image resource and the outside-touch and cancelable flags to the seven
     * arguments of the shorter one.
     */
    fun dialogShowRemind(
        iconResId: Int,
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        cancelListener: View.OnClickListener,
        confirmListener: View.OnClickListener,
        imgResId: Int,
        isOutsideTouch: Boolean,
        isCancelable: Boolean
    ): CommonNoticeDialog

    fun backgroundAlpha(v: Float)

    fun toggleSoftInput()

    /**
     * eventData is nullable, and the presenter passes event_data on unchanged, so an
     * implementation must handle a null list.
     */
    fun setList(eventData: List<SaiShiHomeBean.BsdzData.TagData>?)

}
