/*
 * Defines the screen contract that a presenter drives for the examiner feature, on top of
 * IBaseView. It covers progress and error layouts, toasts, message and confirm dialogs, and
 * finishing the screen. It ends with four result callbacks for the examiner list and check-list
 * requests. Members marked override are redeclared without a body, so they stay abstract and each
 * implementing screen must supply them. The four callbacks have empty default bodies, so a screen
 * overrides only the ones it handles.
 */
package com.alranex.examiner.view

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.alranex.examiner.model.ExaminerCheckListRsp
import com.alranex.examiner.model.ExaminerListRsp

interface ExaminerView : IBaseView {

    override fun showProgress()

    override fun hideProgress()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showSysErrLayout(errMsg:String, listener: ThrowLayout.OnRetryListener)

    fun toast(resId:Int)

    override fun toast(message:CharSequence)

    fun toastLong(resId:Int)

    fun toastLong(message:CharSequence)

    override fun getActivity(): Activity

    fun toggleSoftInput()

    fun backgroundAlpha(bgAlpha:Float)

    override fun baseFinish()

    /**
     * Overload of baseFinish that also takes a resultCode; how the code is applied is left to the
     * implementer.
     */
    fun baseFinish(resultCode: Int)

    fun checkLogin():Boolean

    fun checkLogin(type:Int):Boolean

    /**
     * 对话框
     */
    fun dialogShowMessage(type:Int,title:String?, message:String, button: String, iconRes:Int)

    /**
     * Full form of dialogShowMessage, which adds a click listener and the two cancel flags to the
     * shorter overloads.
     */
    override fun dialogShowMessage(type:Int,title: String?, message: String, button: String, iconRes: Int,listener: View.OnClickListener, cancelable:Boolean, canceledOnTouchOutside:Boolean)

    override fun dialogShowMessage(type:Int,title: String?, message: String, button: String)

    /**
     * Returns the CommonNoticeDialog it shows, so the caller gets a handle to it; cancelListener
     * may be null.
     */
    fun dialogShowRemind(type:Int,title: String?, message: String, confirmText:String?, cancelText:String?,
                         confirmListener: View.OnClickListener,
                         cancelListener: View.OnClickListener?, iconRes:Int, cancelable:Boolean, canceledOnTouchOutside:Boolean):CommonNoticeDialog

    /**
     * Shorter overload with no icon or cancel flags; the implementer picks those values.
     */
    fun dialogShowRemind(type:Int,title: String?, message:String, confirmText:String?, cancelText:String?,
                         confirmListener: View.OnClickListener,
                         cancelListener: View.OnClickListener?):CommonNoticeDialog

    fun dialogShowNetError(retryListener:View.OnClickListener, cancelListener:View.OnClickListener)

    fun dialogShowSystemError(message:String, retryListener:View.OnClickListener, cancelListener:View.OnClickListener)

    /**
     * 隐藏异常页面
     */
    fun hideExpectionPages()

    /**
     * 考官列表请求失败回调
     */
    fun onExaminerListFail(){

    }
    /**
     * 考官列表请求成功回调
     */
    fun onExaminerListSuccess(rsp:ExaminerListRsp){

    }

    /**
     * 用户是否可约表请求失败
     */
    fun onExaminerCheckListFail(){

    }

    /**
     * 用户是否可约表请求成功
     */
    fun onExaminerCheckListSuccess(rsp:ExaminerCheckListRsp){

    }

}
