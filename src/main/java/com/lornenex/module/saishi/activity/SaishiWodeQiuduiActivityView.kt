/*
 * Defines the contract between the list screen and its presenter. It extends IBaseView, restates
 * some of its members with override, and adds toasts, notice and error dialogs, login checks, and
 * finishing. It also adds setPage, which receives the parsed page response. In the code shown, the
 * presenter calls only dialogShowMessage, hideProgress and setPage on it, and it also casts it to
 * AppCompatActivity to show a dialog.
 */
package com.lornenex.module.saishi.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.saishi.bean.SaishiWdQdRep

interface SaishiWodeQiuduiActivityView : IBaseView {
    fun hideExpectionPages()
    fun showSysErrLayout(err: String, listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun toast(message: CharSequence)
    fun toast(resId: Int)
    fun toastLong(message: CharSequence)
    fun toastLong(resId: Int)
    override fun showProgress()
    override fun hideProgress()
    fun backgroundAlpha(alpha: Float)
    fun toggleSoftInput()
    fun checkLogin(): Boolean
    fun checkLogin(percentage: Int): Boolean
    /**
     * The presenter uses this four-argument form with type -1 and a message that may be null. The
     * overloads below add an icon, a click listener, and cancel flags.
     */
    override fun dialogShowMessage(type: Int,title: String, message: String?, left: String)

    fun dialogShowMessage(type: Int,title: String?, message: String?, left: String?,icon:Int )

    override fun dialogShowMessage(type: Int,title: String, message: String, left: String,icon:Int,
                          listener: View.OnClickListener?,cancelable:Boolean,canceledOnTouchOutside:Boolean)

    fun dialogShowRemind(
        type: Int,title: String, message: String, left: String, right: String,
        leftListener: View.OnClickListener, rightListener: View.OnClickListener
    ): CommonNoticeDialog

    fun dialogShowRemind(
        type: Int,title: String, message: String, left: String, right: String,
        leftListener: View.OnClickListener, rightListener: View.OnClickListener,
        icon:Int,cancelable:Boolean,canceledOnTouchOutside:Boolean): CommonNoticeDialog
    /**
     * 全局网络异常的弹窗
     * @param liveListener 重试
     * @param rightListener 取消
     */
    fun dialogShowNetError(liveListener: View.OnClickListener, rightListener: View.OnClickListener?)

    /**
     * 系统错误弹窗
     * @param message 异常
     */
    fun dialogShowSystemError(
        message: String, liveListener: View.OnClickListener?,
        rightListener: View.OnClickListener
    )
    override fun baseFinish()
    fun baseFinish(resultCode: Int)
    /**
     * The activity's row click passes its activity to FocusLink.handleAction.
     */
    override fun getActivity(): Activity

    /**
     * Called only for error 0 responses whose data is not JSON null. The implementation treats
     * page 1 as a fresh list and later pages as appends.
     */
    fun setPage(it: SaishiWdQdRep)
}
