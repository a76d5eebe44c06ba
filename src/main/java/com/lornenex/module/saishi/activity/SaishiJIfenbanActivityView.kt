/*
 * Declares the view contract for a screen whose page data arrives as a SaishiJifenBanRsp through
 * setPage. It extends IBaseView and restates several of its members with override. It also adds
 * overloads that take a string resource id, a result code or extra styling arguments. The
 * show*Layout methods replace content with a ThrowLayout that reports retries to a listener, and
 * hideExpectionPages is declared next to setPage. The last three methods open two pickers and a
 * score dialog.
 */
package com.lornenex.module.saishi.activity

import android.app.Activity
import android.view.View

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.saishi.bean.SaishiColorBean
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiJifenBanRsp
import com.lornenex.module.saishi.bean.SaishiQiuyuanRsp

interface SaishiJIfenbanActivityView : IBaseView {
    // -------------------setView-------------------

    fun setPage(it: SaishiJifenBanRsp)

    fun hideExpectionPages()


    // -------------------IBaseView-------------------
    override fun getActivity(): Activity

    override fun baseFinish()
    /**
     * This overload has no override, so it is new to this interface: it finishes with a result
     * code, while baseFinish() comes from IBaseView.
     */
    fun baseFinish(resultCode: Int)

    override fun showProgress()

    override fun hideProgress()

    override fun toast(message: CharSequence)
    /**
     * These overloads take an Android string resource id instead of text, so callers can pass
     * R.string values directly.
     */
    fun toast(stringResId: Int)

    fun toastLong(message: CharSequence)
    fun toastLong(stringResId: Int)

    /**
     * 弹出确认框.
     */
    fun dialogShowRemind(
        icon: Int, title: String, remindMsg: String, confirmContent: String,
        cancelContent: String, confirmListener: View.OnClickListener,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog

    /**
     * Same prompt as above, plus a color, an isMessage flag and a canCancel flag. Only the
     * dialogShowRemind methods return the CommonNoticeDialog, so callers can keep a handle to the
     * shown dialog.
     */
    fun dialogShowRemind(
        icon: Int, title: String, remindMsg: String, confirmContent: String,
        cancelContent: String, confirmListener: View.OnClickListener,
        cancelListener: View.OnClickListener?, color: Int, isMessage: Boolean, canCancel: Boolean
    ): CommonNoticeDialog

    /**
     * 弹出一个提示信息.
     */
    override fun dialogShowMessage(
        icon: Int,
        title: String,
        msg: String,
        content: String
    )

    /**
     * Unlike the IBaseView form, title, msg and content may be null here, and a color is added.
     */
    fun dialogShowMessage(
        icon: Int, title: String?, msg: String?,
        content: String?, color: Int
    )

    /**
     * 弹出一个提示信息，按钮由客户内容给出.
     */
    override fun dialogShowMessage(
        icon: Int, title: String, msg: String,
        content: String, color: Int, listener: View.OnClickListener,
        canDissWhenOutTouch: Boolean, canCancel: Boolean
    )


    /**
     * 由后台服务逻辑引起的弹框错误, 标题固定给出，内容由外层给出
     */
    fun dialogShowSystemError(
        error: String,
        retryListener: View.OnClickListener,
        cancelListener: View.OnClickListener?
    )

    /**
     * 由于网络原因引起的弹框错误, 标题固定，内容给出
     */
    fun dialogShowNetError(
        retryListener: View.OnClickListener,
        cancelListener: View.OnClickListener?
    )

    /**
     * 显示空提示信息的页面.
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    /**
     * 显示网络错误的页面.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    /**
     * 显示系统错误的页面.
     */
    fun showSysErrLayout(error: String, listener: ThrowLayout.OnRetryListener)

    /**
     * 设置背景透明度.
     *
     * @param bgAlpha 透明度
     */
    fun backgroundAlpha(bgAlpha: Float)

    fun checkLogin(): Boolean
    /**
     * Both checkLogin forms return a Boolean, so callers can branch on the result; this overload
     * also carries a request code.
     */
    fun checkLogin(requestCode: Int): Boolean
    fun toggleSoftInput()

    /**
     * colorData may be null; sourseid and teamId go along with it to the picker.
     */
    fun openColorList(colorData: List<SaishiColorBean>?, sourseid: Int, teamId: String)
    /**
     * Takes the tapped tag entry together with the full SaishiQiuyuanRsp to choose from.
     */
    fun openChangeList(data: SaishiDetailRsp.KdxxData.TagData, list: SaishiQiuyuanRsp)
    fun showScoreDialog(title: String, bottom: String, centerColor: String, centerText: String)
}
