/*
 * Declares the view contract a screen implements so that an event registration presenter can drive
 * it. The progress, error-layout, toast, dialog and login-check members have no body and must be
 * implemented. Each result callback has an empty default body, so an implementer overrides only
 * the outcomes it handles. Data arrives through the Success callbacks as response models, and
 * failures come through separate Fail methods, some with a message string. Several members
 * re-declare IBaseView members with override, and overloads add arguments such as an icon or
 * cancel flags.
 */
package com.alranex.event_registration.view

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.alranex.event_registration.model.EcentUserInfoAddPayRsp
import com.alranex.event_registration.model.EcentUserInfoAddRsp
import com.alranex.event_registration.model.EveentDownloadRsp
import com.alranex.event_registration.model.EventGroupInfoRsp
import com.alranex.event_registration.model.EventGroupListRsp
import com.alranex.event_registration.model.EventOrgInfoRsp
import com.alranex.event_registration.model.EventSubmitRsp
import com.alranex.event_registration.model.EventUserInfoRsp

interface EventRegistrationView : IBaseView {

    override fun showProgress()

    override fun hideProgress()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun toast(messageId: Int)

    override fun toast(message: CharSequence?)

    fun toastLong(messageId: Int)

    fun toastLong(message: CharSequence?)

    override fun getActivity(): Activity?

    override fun dialogShowMessage(type: Int, title: String?, content: String?, buttonText: String?)

    fun dialogShowMessage(type: Int, title: String?, content: String?, buttonText: String?, icon: Int)

    override fun dialogShowMessage(type: Int, title: String?, content: String?, buttonText: String?, icon: Int, listener: View.OnClickListener?, cancelable: Boolean, canceledOnTouchOutside: Boolean)

    /**
     * Returns the dialog it shows, typed as nullable, so a caller must handle a null result before
     * using it.
     */
    fun dialogShowRemind(type: Int, title: String?, content: String?, leftText: String?, rightText: String?, leftListener: View.OnClickListener?, rightListener: View.OnClickListener?): CommonNoticeDialog?

    fun dialogShowSystemError(message: String?, rightListener: View.OnClickListener?, leftListener: View.OnClickListener?)

    /**
     * Adds an icon and the two cancel flags to the shorter overload above, with cancelable and
     * canceledOnTouchOutside passed as separate booleans.
     */
    fun dialogShowRemind(type: Int, title: String?, content: String?, leftText: String?, rightText: String?, leftListener: View.OnClickListener?, rightListener: View.OnClickListener?, icon: Int, cancelable: Boolean, canceledOnTouchOutside: Boolean): CommonNoticeDialog?

    fun dialogShowNetError(retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    override fun baseFinish()

    fun baseFinish(code: Int)

    fun toggleSoftInput()


    /**
     * Receives the uploaded picture as a URL string rather than as a response model.
     */
    fun onUploadPicSuccess(url: String) {}

    /**
     * 用户活动信息
     */
    fun onEventUserInfoSuccess(rsp: EventUserInfoRsp) {

    }

    /**
     * 组织活动信息
     */
    fun onEventOrgInfoSuccess(rsp: EventOrgInfoRsp) {}

    fun onEventOrgInfoFail() {

    }

    /**
     * 组队信息
     */
    fun onEventGroupInfoSuccess(rsp: EventGroupInfoRsp) {

    }

    fun onEventGroupInfoFail() {

    }

    /**
     * 组建有效人群
     */
    fun onEventGroupListSuccess(rsp: EventGroupListRsp) {

    }

    fun onEventGroupListFail() {

    }

    /**
     * 添加信息
     */
    fun onEcentUserInfoAddSuccess(rsp: EcentUserInfoAddRsp) {

    }

    /**
     * Takes no argument, so an implementer learns only that the submit succeeded and gets no data
     * from it.
     */
    fun onSubmitAddUserInfoSuccess() {

    }

    fun onSubmitAddUserInfoFail(msg: String) {

    }

    /**
     * 添加报名信息支付
     */
    fun onPayAddUserInfoSuccess(rsp: EcentUserInfoAddPayRsp) {

    }

    fun onPayAddUserInfoFail(msg: String) {

    }

    /**
     * Kept apart from the Fail callback above, so an empty payment result can be handled
     * separately from a failure; both carry a message.
     */
    fun onPayAddUserInfoEmpty(msg: String) {

    }

    fun onDeleteAddUserInfoSuccess() {

    }

    /**
     * pdf 图片
     */
    fun onEveentDownloadSuccess(rsp: EveentDownloadRsp) {

    }

    fun onEveentDownloadFail() {

    }

    /**
     * Receives raw JSON text, not a parsed model, so parsing is left to the implementer.
     */
    fun onIdcardGetAddUserInfoSuccess(json: String) {

    }

    fun onEventOrgSubmitInfoSuccess(rsp: EventSubmitRsp) {

    }

    fun onSubmitEventGroupInfoSuccess() {}

    fun showSysErrLayout(message: String?, listener: ThrowLayout.OnRetryListener?)

    fun hideExpectionPages()

    fun backgroundAlpha(bgAlpha: Float)

    fun checkLogin(): Boolean

    fun checkLogin(type: Int): Boolean
}
