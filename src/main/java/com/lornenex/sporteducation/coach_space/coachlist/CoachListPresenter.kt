/*
 * Loads the coach list through one form request and passes the outcome to CoachListView. The
 * request runs on the io scheduler, and its result is handled on the main thread. Progress is
 * shown when the request subscribes and is hidden on both success and failure. After that the view
 * receives either the parsed data or an error text.
 */
package com.lornenex.sporteducation.coach_space.coachlist

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


class CoachListPresenter : BasePresenter<CoachListView>() {
    private val TAG: String = "CoachListPresenter"

    /**
     * The Disposable returned by subscribe is not kept, so the request cannot be cancelled from
     * this presenter.
     */
    @SuppressLint("CheckResult")
    fun getCoachListData(uid: String,name:String,baoming_name:String,project_name:String,dict_name:String,page: Int, pageSize: Int) {
        RetrofitFactory.getAltRetrofit().create(CoachListService::class.java)
            .fetchCoachList(uid,name,baoming_name,project_name,dict_name,page, pageSize)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }

            .subscribe({ result ->

                view.hideProgress()

                LogUtils.error(TAG, "subscribe:" + result)
                if (result != null) {

                    // A null or empty server message is replaced by the common empty-content
                    // string, so a later error call still gets readable text.
                    val message = if (TextUtils.isEmpty(result.message ?: "")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else result.message ?: ""
                    // Only error code 0 with non-null data reaches showCoachListData. Code 0
                    // without data, or any other code, shows the message instead.
                    if (result.error == 0) {
                        val data = result.data
                        if (data != null) {
                            view.showCoachListData(data)
                        } else {
                            view.showErrorMessage(message)
                        }
                    } else {
                        view.showErrorMessage(message)
                    }
                }
            }, {
                // Here the text depends on connectivity at the time of failure: the system-error
                // string when a network is available, otherwise the no-network string.
                view.hideProgress()
                LogUtils.error(TAG, "getCoachListData:doOnError:" + it.message)
                view.showErrorMessage(
                    (if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )) ?: ""
                )

            })
    }
}
