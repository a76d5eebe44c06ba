/*
 * Fetches the list of cities from the server and passes the outcome to the view. The request runs
 * on the IO scheduler and its result is handled on the main thread. Progress is shown on subscribe
 * and hidden first in both the success and error branches. A response counts as success only when
 * error is 0, data is present and city_data is non-empty. Any other outcome goes to
 * getJiGouCityDataFail with a message.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JiGouChooseCityPresenter : BasePresenter<JiGouChooseCityView>() {
    private val TAG = "JiGouChooseCityPresenter"

    /**
     * Suppresses the lint warning for discarding the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    fun getJiGouCityData() {
        RetrofitFactory.getRetrofit().create(JiGouChooseCityService::class.java)
            .getJiGouChooseCityData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe(
                { t: BaseResult<JiGouChooseCityBean>? ->
                    view.hideProgress()
                    LogUtils.error(TAG, "subscribe:" + t)
                    if (null == t) return@subscribe


                    // A null or empty server message falls back to the common_ept_content string,
                    // so failure callbacks below always get some text.
                    var msg = t.message ?: ""
                    if (TextUtils.isEmpty(msg)) {
                        msg = view.activity.getString(R.string.common_ept_content)
                    }
                    // Any non-zero error code is a failure, even if data came back.
                    if (t.error != 0) {
                        view.getJiGouCityDataFail(msg)
                        return@subscribe
                    }


                    val dataBean = t.data
                    if (null == dataBean) {
                        view.getJiGouCityDataFail(msg)
                        return@subscribe
                    }

                    val city_data = dataBean.city_data
                    // A null or empty city list is treated as a failure even when error is 0.
                    if (ListUtils.isListEmpty(city_data)) {
                        view.getJiGouCityDataFail(msg)
                        return@subscribe
                    }

                    //热门城市
                    val hot_city_data = dataBean.hot_city_data
                    // Hot cities are optional; when present they reach the view before the full
                    // list does.
                    if (null != hot_city_data) {
                        view?.setHotCity(hot_city_data)
                    }

                    view.getJiGouCityDataSuccess(city_data!!)

                },
                { t: Throwable ->
                    view.hideProgress()
                    LogUtils.error(TAG, "getJiGouCityData:doOnError:" + t.message)

                    // On an exception the text depends on connectivity: common_syserror_exc when
                    // the network is available, otherwise no_net.
                    view.getJiGouCityDataFail((if (isNetworkAvailable(view.activity)) view.activity.getString(
                        R.string.common_syserror_exc
                    ) else view.activity.getString(
                        R.string.no_net
                    )) ?: "")
                }
            )
    }
}
