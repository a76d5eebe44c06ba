/*
 * Contract the choose-city screen implements for its presenter, extending IBaseView with dialog,
 * toast, progress, error-layout and login helpers plus city-list callbacks. The presenter calls
 * showProgress when the request subscribes and hideProgress first in either outcome. On success it
 * calls setHotCity when hot cities are present, then getJiGouCityDataSuccess; otherwise it calls
 * getJiGouCityDataFail. The presenter uses getActivity to resolve string resources and check
 * connectivity.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import android.app.Activity
import android.view.View
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout

interface JiGouChooseCityView : IBaseView {

    fun hideExpectionPages()

    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        iconRes: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ): CommonNoticeDialog
    fun dialogShowRemind(
        type: Int,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog
    override fun dialogShowMessage(
        type: Int,
        title: String?,
        content: String?,
        button: String?,
        gravity: Int,
        listener: View.OnClickListener?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean
    )
    fun dialogShowMessage(
        type: Int,
        title: String?,
        content: String?,
        button: String?,
        gravity: Int
    )
    override fun dialogShowMessage(type: Int, title: String?, content: String?, button: String?)

    fun backgroundAlpha(alpha: Float)

    fun toast(resId: Int)

    override fun toast(message: CharSequence)

    fun toastLong(resId: Int)

    fun toastLong(message: CharSequence)

    override fun showProgress()

    override fun hideProgress()

    fun showSysErrLayout(
        tipTitle: String, confirmListener: ThrowLayout.OnRetryListener?
    )

    override fun showNetErrorLayout(confirmListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(confirmListener: ThrowLayout.OnRetryListener?)

    override fun baseFinish()

    fun baseFinish(resultCode: Int)

    fun checkLogin(): Boolean

    fun checkLogin(mustUserType: Int): Boolean

    fun dialogShowSystemError(
        btnOkText: String,
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    fun dialogShowNetError(
        confirmListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    )

    /**
     * The presenter reads strings and network state through this, so it must return a usable
     * Activity while a request is in flight.
     */
    override fun getActivity(): Activity

    /**
     * Receives city_data only after error is 0 and data is non-null, so the list is never empty
     * here.
     */
    fun getJiGouCityDataSuccess(
        citys: List<JiGouCityItemBean>
    )

    /**
     * Receives the server message, the empty-content fallback, or a system-error or no-network
     * text chosen by connectivity.
     */
    fun getJiGouCityDataFail(message: String)

    fun toggleSoftInput()
    /**
     * Called before getJiGouCityDataSuccess, and only when hot_city_data is non-null; the list may
     * still be empty.
     */
    fun setHotCity(it: List<JiGouCityItemBean>)
}
