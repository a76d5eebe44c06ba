package com.lornenex.module.live.activity

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.live.bean.LiveInfoRsp

/**
 * Only setLiveData and getActivity have no body here. Every other member does nothing, or returns
 * null or false, by default.
 */
interface NewLivekaiboActivityView : IBaseView {

    /**
     * This must be implemented. It is the one screen-specific callback on this view.
     */
    fun setLiveData(it: LiveInfoRsp)

    /**
     * The default is empty, so messages sent here are dropped unless this is overridden.
     */
    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?
    ) {

    }

    override fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        iconRes: Int,
        listener: View.OnClickListener?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ) {

    }

    fun dialogShowMessage(
        type: Int,
        title: String?,
        message: String?,
        buttonText: String?,
        iconRes: Int
    ) {
    }

    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        contentTextSize: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ): CommonNoticeDialog? {
        // The default returns null, so callers must allow for no dialog.
        return null
    }

    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog? {
        return null
    }

    fun dialogShowNetError(
        retryListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ) {
    }

    fun dialogShowSystemError(
        message: String?,
        retryListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ) {
    }

    fun toast(resId: Int) {}
    override fun toast(text: CharSequence?) {}
    fun toastLong(resId: Int) {}
    fun toastLong(text: CharSequence?) {}


    override fun showProgress() {

    }

    /**
     * The default is empty, so hiding progress has no effect until this is overridden.
     */
    override fun hideProgress() {
    }

    override fun getActivity(): Activity?

    fun hideExpectionPages() {
    }

    fun backgroundAlpha(bgAlpha: Float) {}

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) {}
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?) {}

    fun showSysErrLayout(message: String?, retryListener: ThrowLayout.OnRetryListener?) {}
    override fun baseFinish() {

    }

    /**
     * Both checkLogin defaults return false without checking anything.
     */
    fun checkLogin(): Boolean {
        return false
    }

    fun checkLogin(requestCode: Int): Boolean {
        return false
    }
    fun toggleSoftInput() {

    }

    fun baseFinish(resultCode: Int) {

    }
}
