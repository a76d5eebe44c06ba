/*
 * Declares the view contract for the athlete declaration screen, extending IBaseView with login
 * checks, background dimming, several dialog and toast overloads, error layouts and progress
 * display. Request results come back through the on...Success and on...Fail callbacks, which carry
 * a parsed response model, a message, or nothing. Those callbacks have empty default bodies, so an
 * implementing screen overrides only the results it handles. The UI helper methods have no bodies,
 * so every implementation must provide them.
 */
package com.lornenex.module.athlete_declaration.view

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.athlete_declaration.model.ApplyExplainListRsp
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.AthDetaiItemRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.model.HeaderInfoRsp
import com.lornenex.module.athlete_declaration.model.NationalTeamRsp
import com.lornenex.module.athlete_declaration.model.RegisterInfoRsp

/**
 * 运动员申报
 */
interface AthleteDeclarationView : IBaseView {
    /**
     * 校验是否登录
     * @return true 已登录
     */
    fun checkLogin(): Boolean

    /**
     * 设置屏幕亮度(0为暗，1为全亮)
     */
    fun backgroundAlpha(progress: Float)

    override fun baseFinish()

    /**
     * Overload of baseFinish that also takes a result code; what is done with the code is left to
     * the implementing screen.
     */
    fun baseFinish(resultCode: Int)
    /**
     * 校验是否登录
     * @return true 已登录
     */
    fun checkLogin(requestCode: Int): Boolean
    //显示无网络页面
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    //显示异常页面
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    //显示系统错误
    fun showSysErrLayout(
        msg: String?,
        listener: ThrowLayout.OnRetryListener?
    )
    //弹出框
    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?
    )
    /**
     * Same as the four-argument dialogShowMessage plus a mode; the eight-argument override below
     * also takes a click listener and whether back or an outside touch can cancel the dialog.
     */
    fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?, mode: Int
    )
    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        confirmText: String?,
        mode: Int,
        listener: View.OnClickListener?,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean
    )
    /**
     * 显示提醒对话框
     */
    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        onClickListener: View.OnClickListener?,
        onClickListener2: View.OnClickListener?
    ): CommonNoticeDialog?

    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        onClickListener: View.OnClickListener?,
        onClickListener2: View.OnClickListener?,
        mode: Int,
        isCancelable:Boolean,isCanceledOnTouchOutside:Boolean
    ): CommonNoticeDialog?
    //弹出框
    fun dialogShowSystemError(
        message: String?,
        listener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )
    //弹出框
    fun dialogShowNetError(
        listener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )
    //隐藏所有异常布局
    fun hideExpectionPages()
    //弹出提示
    override fun toast(message:CharSequence?)
    //弹出提示
    fun toast(messageRes: Int)
    /**
     * Long-duration toast for a string resource id; the CharSequence overload follows.
     */
    fun toastLong(messageRes: Int)
    //弹出提示
    fun toastLong(message:CharSequence?)
    //获取上下文
    override fun getActivity(): Activity?

    fun onHeaderInfoSuccess(rsp:HeaderInfoRsp){}

    /**
     * The header failure carries both a message and a code as strings, unlike most other Fail
     * callbacks here, which take only a message or nothing.
     */
    fun onHeaderInfoFail(msg:String,code:String){}

    fun onFooterInfoSuccess(rsp:FooterListInfoRsp){}

    fun onFooterInfoFail(){}

    fun onSubmitSuccess(){}
    /**
     * Delivers the parsed AthDetaiItemRsp; no failure callback for this result is declared here.
     */
    fun onAthDetaiItemSuccess(rsp: AthDetaiItemRsp){}

    fun onSubmitFail(msg:String){}
    fun onSubmitProjectSuccess(){}

    fun onSubmitProjectFail(msg:String){}

    /**
     * Receives the picture as a String once the update succeeds.
     */
    fun onUpdatePicSuccess(pic:String){}

    fun onRegisterInfoSuccess(rsp:RegisterInfoRsp){}
    fun onRegisterInfoFail(msg: String){}

    fun onApplyExplainListSuccess(rsp:ApplyExplainListRsp){}
    fun onApplyExplainListFail(){}
    /**
     * These two success callbacks pass back a message string rather than a response model.
     */
    fun onApplySubmitActionSuccess(msg:String){}
    fun onApplyNotUsedSuccess(msg:String){}
    fun onApplyDetailPhotoDelSuccess(){}

    fun onNationalTeamSuccess(rsp:NationalTeamRsp){}

    /**
     * Subject info has two failure paths: onApplysubjectinfoFail2 still receives a full
     * ApplysubjectinfoRsp, while onApplysubjectinfoFail gets only a message.
     */
    fun onApplysubjectinfoSuccess(rsp:ApplysubjectinfoRsp){ }
    fun onApplysubjectinfoFail2(rsp:ApplysubjectinfoRsp){ }
    fun onApplysubjectinfoFail(msg:String){}
    /**
     * Deleting subject info reports only success; submitting it reports success, or failure with a
     * message.
     */
    fun onDeleteApplysubjectinfoSuccess(){}
    fun onSubmitApplysubjectinfoSuccess(){}
    fun onSubmitApplysubjectinfoFail(msg:String){}

    /**
     * Pairs with showProgress; an implementation should hide whatever showProgress displayed.
     */
    override fun hideProgress()

    override fun showProgress()
    /**
     * Has no default body, so every implementing screen must provide it.
     */
    fun toggleSoftInput()
}
