/*
 * Loads one page of the business coach list and hands the result to the view on the main thread.
 * Each call builds the service from RetrofitFactory, runs the request on the io scheduler and
 * shows progress on subscribe. On success it checks error and data, using the server message or a
 * fallback string, and calls showCoachList or showErrorMessage; any failure shows a fixed message.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import android.annotation.SuppressLint
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BusinessCoachListPresenter : BasePresenter<BusinessCoachListView>() {
    private val logTag = "BusinessCoachListPresenter"
    // The list request still out; a first-page request (a refresh, filter or search) cancels it, so
    // an earlier page's late answer is not taken for the new first page.
    private var listRequest: Disposable? = null

    @SuppressLint("CheckResult")
    fun getBusinessCoachListData(
        px_name: String,
        dict_value: String,
        project_name: String,
        strUid: String,
        page: Int,
        pageSize: Int
    ) {
        // Only page 1 cancels; a load-more request overwrites listRequest without disposing the
        // earlier one.
        if (page == 1) listRequest?.dispose()
        listRequest = RetrofitFactory.getAltRetrofit()
            .create(BusinessCoachListService::class.java)
            .fetchBusinessCoachList(px_name, dict_value, project_name, strUid, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                if (it == null) {
                    return@subscribe
                }
                // An empty message falls back to common_ept_content, so showErrorMessage always
                // receives text.
                val msg = if (it.message.isNullOrEmpty()) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message!!
                }
                // Any non-zero error is reported, even when data is present.
                if (it.error != 0) {
                    view.showErrorMessage(msg)
                    return@subscribe
                }
                val data = it.data
                if (data == null) {
                    view.showErrorMessage(msg)
                    return@subscribe
                } else {
                    view.showCoachList(data)
                }
            }, {
                view.hideProgress()
                LogUtils.error(logTag, "getCoachListData:doOnError:${it.message}")
                view.showErrorMessage("系统出了点小问题哦")
            })
    }
}
