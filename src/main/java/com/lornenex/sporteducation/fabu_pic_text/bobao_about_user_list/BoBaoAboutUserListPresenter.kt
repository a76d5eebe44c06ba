/*
 * Requests one page of linked users and routes the outcome to the view. The call runs on the io
 * scheduler and its result is handled on the main thread. Progress shows on subscribe and hides on
 * both success and failure. A result with error 0 and data goes to showData. A non-zero error, or
 * data that is null, goes to showError with the server message, or a fallback string when that
 * message is empty. A thrown error picks its message according to network availability.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BoBaoAboutUserListPresenter : BasePresenter<BoBaoAboutUserListView>() {

    private val tag = "BoBaoAboutUserListPresenter"

    @SuppressLint("CheckResult")
    fun fetchUserList(boBaoId: String, search: String, uid: String, page: Int, pageSize: Int = 10) {
        // A new service proxy is created on each call. The page number and page size, which
        // defaults to 10, are sent as strings.
        RetrofitFactory.getAltRetrofit().create(BoBaoAboutUserListService::class.java)
            .requestUserList(
                boBaoId, search, uid, page.toString(), pageSize.toString()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe(
                { it: BaseResult<BoBaoAboutUserListBean>? ->
                    v.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    // A null result ends the callback without calling showData or showError.
                    it ?: return@subscribe
                    val message = if (TextUtils.isEmpty(it.message.orEmpty())) v.getActivity()
                        .getString(R.string.common_ept_content) else it.message.orEmpty()
                    // Any non-zero error code is treated as failure.
                    if (it.error != 0) {
                        v.showError(message)
                        return@subscribe
                    } else {
                        // Success with null data is still reported through showError, using the
                        // same message.
                        val data = it.data ?: return@subscribe v.showError(message)
                        v.showData(data)
                    }
                }
            ) { it: Throwable? ->
                v.hideProgress()
                LogUtils.error(tag, "getCoachSpaceData:doOnError:${it?.message}")
                // With a network this shows the generic system-error string; without one it shows
                // the no-network string.
                val message = if (isNetworkAvailable(v.getActivity()))
                    v.getActivity().getString(R.string.common_syserror_exc)
                else v.getActivity().getString(R.string.no_net)
                v.showError(message.orEmpty())
            }
    }

}
