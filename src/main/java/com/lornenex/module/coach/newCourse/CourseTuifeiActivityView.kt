/*
 * Sets out the calls a presenter can make on its activity: finishing, toasts, progress, dialogs,
 * error and empty-state pages, login checks and setPage. Most members override IBaseView, and
 * setPage is the one this page adds. CourseTuifeiActivityPresenter calls setPage, hideProgress and
 * the four-argument dialogShowMessage.
 */
package com.lornenex.module.coach.newCourse

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgCoachCourse

interface CourseTuifeiActivityView : IBaseView {
    override fun baseFinish()
    /**
     * This overload also passes a result code, on top of the plain baseFinish.
     */
    fun baseFinish(resultCode: Int)

    /**
     * 吐丝
     * @param text 内容
     */
    override fun toast(text: CharSequence)

    /**
     * 吐丝2
     * @param resId 资源id
     */
    fun toast(@StringRes resId: Int)

    /**
     * 吐丝
     * @param text 内容
     */
    fun toastLong(text: CharSequence)

    /**
     * 吐丝2
     * @param resId 资源id
     */
    fun toastLong(@StringRes resId: Int)


    /**
     * 显示事务执行之前的缓冲动画
     */
    override fun showProgress()

    /**
     * 隐藏事务执行之前的缓冲动画
     */
    override fun hideProgress()

    /**
     * 切换键盘的显隐状态
     */
    fun toggleSoftInput()

    /**
     * 获取Activity实例
     */
    override fun getActivity(): Activity?

    /**
     * 用于设置背景显示的透明度
     *
     * @param backgroundAlpha 透明度
     */
    fun backgroundAlpha(backgroundAlpha: Float)

    /**
     * The overload with a request code lets the implementation tell apart which check a later
     * result belongs to.
     */
    fun checkLogin(requestCode: Int): Boolean
    fun checkLogin(): Boolean

    /**
     * 错误信息展示页面
     *
     * @param message         错误信息
     * @param loadAgainAction 接口重载
     */
    fun showSysErrLayout(message: String, loadAgainAction: ThrowLayout.OnRetryListener)
    /**
     * The presenter calls this one with type -1, title "提示" and button "确定" to show server
     * messages.
     */
    override fun dialogShowMessage(type: Int, title: String, message: String?, cancelText: String)
    /**
     * 主要用于展示没有信息的状态页，一般只有列表是空的时候用得上
     * 如 message List是空的时候，就可以使用这个提示内容
     */
    override fun showNullMessageLayout(loadAgainAction: ThrowLayout.OnRetryListener)

    // 隐藏不用的
    fun hideExpectionPages()
    override fun showNetErrorLayout(loadAgainAction: ThrowLayout.OnRetryListener);
    fun dialogShowNetError(positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?)
    fun dialogShowSystemError(title: String?, positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?)
    /**
     * This overload adds a duration, while the overload below takes a text size, a listener and
     * cancel flags instead.
     */
    fun dialogShowMessage(type: Int, title: String?, msg: String?, positiveTitle: String?, duration: Int)
    override fun dialogShowMessage(type: Int, title: String?, msg: String?, positiveTitle: String?, textSize: Int, positiveListener: View.OnClickListener?, isOutsideCancel: Boolean, isCancel: Boolean)

    /**
     * Both dialogShowRemind overloads return the CommonNoticeDialog, so the caller can keep a
     * handle on the dialog it opened.
     */
    fun dialogShowRemind(type: Int, title: String?, msg: String?, positiveStr: String?, negativeStr: String?, positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?): CommonNoticeDialog
    fun dialogShowRemind(type: Int, title: String?, msg: String?, positiveStr: String?, negativeStr: String?, positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?, msgGravity: Int, isOutsideCancel: Boolean, isCancel: Boolean): CommonNoticeDialog

    /**
     * Receives course_data from the refund-detail response, and is called only when that field is
     * non-null.
     */
    fun setPage(itemData: JgCoachCourse);

}
