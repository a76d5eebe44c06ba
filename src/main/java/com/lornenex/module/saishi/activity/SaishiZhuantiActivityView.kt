/*
 * Declares what the view for this screen must offer its presenter: it fills the page from a
 * SaishiZhuantiRsp, toggles a loading state, shows dialogs, toasts and error layouts, checks login
 * and finishes the page. Members marked override re-declare abstract members of IBaseView, while
 * the others are overloads or calls that only this interface adds. How any of them is carried out
 * is left to the implementing class.
 */
package com.lornenex.module.saishi.activity

import android.app.Activity
import android.view.View

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp

/**
 * Re-declaring the IBaseView members adds no behaviour. It only puts the whole contract for this
 * screen in one place.
 */
interface SaishiZhuantiActivityView : IBaseView {
    /**
     * 设置页面内容
     */
    fun setPage(rsp: SaishiZhuantiRsp)

    /**
     * 开启加载状态
     */
    override fun showProgress()

    /**
     * 关闭加载状态
     */
    override fun hideProgress()

    /**
     * 获取上下文
     */
    override fun getActivity(): Activity


    /**
     * 显示信息
     */
    override fun dialogShowMessage(type: Int, title: String, message: String, buttonText: String)

    /**
     * 显示信息
     */
    fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        drawableId: Int
    )

    /**
     * 显示信息
     */
    override fun dialogShowMessage(
        type: Int, title: String?, message: String, buttonText: String?,
        drawableId: Int, cancelButtonListener: View.OnClickListener?,
        cancelableOutside: Boolean, cancelable: Boolean
    )

    /**
     * 显示系统异常提示
     * @param message String
     * @param retryListener OnClickListener
     * @param quitListener OnClickListener
     */
    fun dialogShowSystemError(
        message: String, retryListener: View.OnClickListener, quitListener: View.OnClickListener
    )

    /**
     * 显示网络异常错误
     */
    fun dialogShowNetError(
        retryListener: View.OnClickListener, quitListener: View.OnClickListener
    )

    /**
     * 显示提示信息
     */
    fun dialogShowRemind(
        type: Int, title: String, message: String,
        buttonOk: String, cancalText: String,
        retryListener: View.OnClickListener,
        quitListener: View.OnClickListener
    ): CommonNoticeDialog

    /**
     * A longer form of dialogShowRemind that also takes a gravity and two flags named backable and
     * canceledone. It returns the dialog, so the caller can keep a handle to it.
     */
    fun dialogShowRemind(
        type: Int, title: String, message: String,
        buttonOk: String, cancalText: String,
        retryListener: View.OnClickListener,
        quitListener: View.OnClickListener,
        gravity: Int,
        backable: Boolean, canceledone: Boolean
    ): CommonNoticeDialog

    /**
     * 获取是否登录
     * @return Boolean true -> 已登录  false-->未登录
     */
    fun checkLogin(): Boolean

    /**
     * A checkLogin overload that also receives a request code. What is done with the code is up to
     * the implementation.
     */
    fun checkLogin(requestCode: Int): Boolean


    /**
     * 显示Toast信息
     */
    override fun toast(text: CharSequence)

    /**
     * Takes a string resource id instead of the text itself.
     */
    fun toast(resId: Int)

    /**
     * 显示Toast信息
     */
    fun toastLong(text: CharSequence)

    /**
     * Takes a string resource id, in the same way as the toast overload above.
     */
    fun toastLong(resId: Int)

    /**
     * 结束当前页面
     */
    override fun baseFinish()

    /**
     * A baseFinish overload that also passes a result code.
     */
    fun baseFinish(resultCode: Int)

    /**
     * Passes an alpha value for the window background to the implementing class.
     */
    fun backgroundAlpha(bgAlpha: Float)

    /**
     * 软件键盘切换状态
     */
    fun toggleSoftInput()

    /**
     * 显示页面异常状态
     */
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    /**
     * 显示页面异常状态
     */
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)

    /**
     * 显示页面异常状态
     */
    fun showSysErrLayout(title: String, retryListener: ThrowLayout.OnRetryListener?)


    /**
     * 隐藏页面异常状态
     */
    fun hideExpectionPages()

}
