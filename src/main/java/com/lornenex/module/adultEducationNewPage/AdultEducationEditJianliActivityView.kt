/*
 * Declares what the edit page's presenter may call on its screen. setData and postSuc carry the
 * results of loading and submitting, and the other methods redeclare or overload IBaseView's
 * finishing, login-check, dialog, progress, error-layout, toast and window helpers.
 */
package com.lornenex.module.adultEducationNewPage

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.adultEducationNewPage.model.AdultEducationJianLiRsp

interface AdultEducationEditJianliActivityView : IBaseView {

    /**
     * Receives the non-null parsed form response after each load that returns data.
     */
    fun setData(data: AdultEducationJianLiRsp)

    /**
     * Called from the presenter's submit path with the returned message text.
     */
    fun postSuc(result: String)

    override fun baseFinish()

    /**
     * This overload adds a result code and is not marked override, so IBaseView does not require
     * it.
     */
    fun baseFinish(resultCode: Int)

    fun checkLogin():Boolean

    fun checkLogin(requestCode: Int): Boolean

    override fun dialogShowMessage(icon: Int, title: String?, message: String?, buttonText: String?)

    fun dialogShowMessage(icon: Int, title: String?, message: String?, buttonText: String?, gravity: Int)

    override fun dialogShowMessage(icon: Int, title: String?, message: String?, buttonText: String?, gravity: Int,
                                   listener: View.OnClickListener?, cancelable: Boolean, canceledOnTouchOutside: Boolean)

    fun dialogShowNetError(retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    /**
     * Returns the dialog or null, so callers must null-check the result before using it.
     */
    fun dialogShowRemind(icon: Int, title: String?, message: String?, leftText: String?, rightText: String?,
                         leftListener: View.OnClickListener?, rightListener: View.OnClickListener?): CommonNoticeDialog?

    fun dialogShowRemind(icon: Int, title: String?, message: String?, leftText: String?, rightText: String?,
                         leftListener: View.OnClickListener?, rightListener: View.OnClickListener?, gravity: Int,
                         cancelable: Boolean, canceledOnTouchOutside: Boolean): CommonNoticeDialog?

    fun dialogShowSystemError(message: String?, retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    override fun getActivity(): Activity?

    fun hideExpectionPages()

    override fun hideProgress()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showProgress()

    /**
     * Unlike the other error layouts here, this one also takes a message to display.
     */
    fun showSysErrLayout(message: String?, listener: ThrowLayout.OnRetryListener?)

    /**
     * The resource-id overloads sit beside the CharSequence ones, and only toast(text) is an
     * override from IBaseView.
     */
    fun toast(resId: Int)

    override fun toast(text: CharSequence?)

    fun toastLong(resId: Int)

    fun toastLong(text: CharSequence?)

    fun backgroundAlpha(bgAlpha: Float)

    fun toggleSoftInput()

}
