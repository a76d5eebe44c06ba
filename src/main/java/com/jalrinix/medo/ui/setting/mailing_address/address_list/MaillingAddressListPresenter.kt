/*
 * Loads and deletes an account's mailing addresses through MaillingAddressListService and reports
 * results to the bound MaillingAddressListView. Each request posts a form body carrying the uid,
 * runs on the io scheduler and delivers on the main thread. Progress is shown on subscribe and
 * hidden first in both the success and error callbacks. A missing body, a nonzero error code or a
 * thrown exception all end in getDataFail with display text.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

class MaillingAddressListPresenter : BasePresenter<MaillingAddressListView>() {

    private val logTag = MaillingAddressListPresenter::class.java.simpleName
    /*获取账号收货地址列表*/
    @SuppressLint("CheckResult")
    fun getListData(uid: String) {
        // The subscription is added to mCompositeDisposable, so clearing that container cancels a
        // pending list request.
        mCompositeDisposable.add(RetrofitFactory.getRetrofit()
            .create(MaillingAddressListService::class.java)
            .getMailAddressList(
                FormBody.Builder()
                    .add("uid", uid)
                    .build()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                if (it == null) {
                    val errMsg = view.activity.getString(R.string.common_ept_content)
                    view.getDataFail(errMsg)
                    return@subscribe
                }

                // A nonzero error code counts as failure even when data is present; for example,
                // error 1 with message "x" ends in getDataFail("x").
                if (it.error != 0) {
                    handleListError(it)
                    return@subscribe
                }

                val data = it.data
                // Success needs both error == 0 and non-null data; a zero code with no data still
                // fails through handleListError.
                if (data == null) {
                    handleListError(it)
                    return@subscribe
                }
                view.showListData(data)
            }, {
                view.hideProgress()
                // Exceptions are classified by connectivity at the time of failure: with a network
                // the generic system-error string is shown, and without one the network library's
                // no_net string.
                val errMsg =
                    if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc)
                    else view.activity.getString(com.lornenex.netlib.R.string.no_net)
                view.getDataFail(errMsg)
            }))
    }

    /**
     * Shows the server message when it is non-empty and otherwise the common empty-content string;
     * isEmpty returning false means the message is non-null before the !! assertion.
     */
    private fun handleListError(bean: BaseResult<MaillingAddressListBean>) {
        val errMsg = bean.message
        if (TextUtils.isEmpty(errMsg)) {
            val errMsgD = view.activity.getString(R.string.common_ept_content)
            view.getDataFail(errMsgD)
        } else {
            view.getDataFail(errMsg!!)
        }
    }


    @SuppressLint("CheckResult")
    fun deleteAddress(uid: String, address_id: String) {
        RetrofitFactory.getRetrofit()
            .create(MaillingAddressListService::class.java)
            .deleteMailAddress(
                FormBody.Builder()
                    .add("uid", uid)
                    .add("address_id", address_id)
                    .build()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                // A missing delete response maps to the system-error string, where the list
                // request uses the empty-content string.
                if (it == null) {
                    val errMsg = view.activity.getString(R.string.common_syserror_exc)
                    view.getDataFail(errMsg)
                    return@subscribe
                }

                // The server message is relayed for both outcomes, and a null or empty message
                // becomes the system-error string; for example, error 0 with message "" passes
                // that string to showSuccessMessage.
                val commitSuccText = if (TextUtils.isEmpty(it.message ?: "")) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else it.message ?: ""

                if (it.error == 0) {
                    view.showSuccessMessage(commitSuccText)
                } else {
                    view.getDataFail(commitSuccText)
                }

            }, {
                view.hideProgress()
                val errMsg =
                    if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc)
                    else view.activity.getString(com.lornenex.netlib.R.string.no_net)
                view.getDataFail(errMsg)
            })
    }
}
