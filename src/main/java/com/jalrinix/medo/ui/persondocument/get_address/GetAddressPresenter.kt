/*
 * Loads a three-level address hierarchy: provinces, then the cities of one province, then the
 * counties of one city. It sends each request to GetAddressService through the alternate Retrofit
 * instance. The work runs on the IO scheduler and results are delivered on the main thread. Each
 * subscription goes into mCompositeDisposable. Progress is shown when a request starts and hidden
 * on success and on failure. A response whose error is 0 and whose list is non-empty goes to the
 * matching show method on the view. Any other response goes through a private helper that shows
 * the server message or a fallback text.
 */
package com.jalrinix.medo.ui.persondocument.get_address

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.jalrinix.medo.ui.persondocument.CityDataBean
import com.jalrinix.medo.ui.persondocument.CountryDataBean
import com.jalrinix.medo.ui.persondocument.ProvinceDataBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * Subclasses fix the concrete view type V, and they may override any of the three open load
 * methods.
 */
abstract class GetAddressPresenter<V : GetAddressView> : BasePresenter<V>() {
    /**
     * Tag for the LogUtils calls below.
     */
    private val logTag = "GetAddressPresenter"

    @SuppressLint("CheckResult")
    open fun loadCities(provinceId: String) {
        // The province id travels as the form field "id", which is the only parameter sent.
        val body = FormBody.Builder().add("id", provinceId).build()

        // Adding the subscription to the composite means that disposing the composite also cancels
        // this request.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(GetAddressService::class.java)
            .getCities(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress is shown when the subscription starts, so both the success handler and
                // the error handler must call hideProgress.
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()

                // This logs every response at error level, including successful ones.
                LogUtils.error(logTag, "subscribe:$it")
                if (it == null) {
                    view.showCityLoadError(provinceId, view.activity.getString(R.string.common_ept_content))
                } else {
                    // Only an error code of 0 counts as success; any other value shows the
                    // server's message.
                    if (it.error == 0) {
                        val data = it.data
                        if (data == null) {
                            showCityError(it, provinceId)
                            return@subscribe
                        }

                        val cityData = data.city_data
                        // A success with an empty city list is treated as an error. For example,
                        // {error:0, data:{city_data:[]}} reaches showCityError, so the view shows
                        // a message instead of an empty list.
                        if (cityData == null || ListUtils.isListEmpty(cityData)) {
                            showCityError(it, provinceId)
                            return@subscribe
                        }

                        // 显示数据
                        view.showCities(provinceId, cityData)
                    } else {
                        // 提示错误信息
                        showCityError(it, provinceId)
                    }
                }
            }, {
                view.hideProgress()

                // For a stream failure, the text depends on connectivity: the system-error string
                // when a network is available, and the netlib no_net string when it is not.
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                }
                view.showCityLoadError(provinceId, msg ?: "")
            }))
    }

    /**
     * Shows the server message, or common_ept_content when the message is null or empty. The !!
     * cannot throw, because TextUtils.isEmpty returns true for null.
     */
    private fun showCityError(baseResult: BaseResult<CityDataBean>, provinceId: String) {
        // 显示文本提示
        val message = baseResult.message
        if (TextUtils.isEmpty(message)) {
            view.showCityLoadError(provinceId, view.activity.getString(R.string.common_ept_content))
        } else {
            view.showCityLoadError(provinceId, message!!)
        }
    }

    @SuppressLint("CheckResult")
    open fun loadCounties(provinceId: String, cityId: String) {
        // Only the city id is sent. The province id is kept solely so it can be passed back with
        // the result or the error.
        val body = FormBody.Builder().add("id", cityId).build()

        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(GetAddressService::class.java)
            .getCounties(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()

                LogUtils.error(logTag, "subscribe:$it")
                if (it == null) {
                    // The province and city ids are passed back on every outcome so the view can
                    // tell which selection the result belongs to.
                    view.showCountyLoadError(provinceId, cityId, view.activity.getString(R.string.common_ept_content))
                } else {
                    if (it.error == 0) {
                        val data = it.data
                        if (data == null) {
                            showCountryError(it, provinceId, cityId)
                            return@subscribe
                        }

                        val countyData = data.county_data
                        // As with cities, an empty county_data list is reported through
                        // showCountryError rather than shown.
                        if (countyData == null || ListUtils.isListEmpty(countyData)) {
                            showCountryError(it, provinceId, cityId)
                            return@subscribe
                        }

                        // 显示数据
                        view.showCounties(provinceId, cityId, countyData)
                    } else {
                        // 提示错误信息
                        showCountryError(it, provinceId, cityId)
                    }
                }
            }, {
                view.hideProgress()

                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                }
                view.showCountyLoadError(provinceId, cityId, msg ?: "")
            }))
    }

    /**
     * Same fallback rule as showCityError, applied to the county error callback together with both
     * ids.
     */
    private fun showCountryError(baseResult: BaseResult<CountryDataBean>, provinceId: String, cityId: String) {
        // 显示文本提示
        val message = baseResult.message
        if (TextUtils.isEmpty(message)) {
            view.showCountyLoadError(provinceId, cityId, view.activity.getString(R.string.common_ept_content))
        } else {
            view.showCountyLoadError(provinceId, cityId, message!!)
        }
    }

    @SuppressLint("CheckResult")
    open fun loadProvinces() {
        // Provinces need no request body, since the top level has no parent id.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(GetAddressService::class.java)
            .getProvinces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showProgress()
            }
            .subscribe({
                view?.hideProgress()

                LogUtils.error(logTag, "subscribe:$it")
                if (it == null) {
                    view?.showProvinceLoadError(view.activity.getString(R.string.common_ept_content))
                } else {
                    if (it.error == 0) {
                        val data = it.data
                        if (data == null) {
                            showProvinceError(it)
                            return@subscribe
                        }

                        // A missing or empty province_data list falls back to showProvinceError,
                        // so showProvinces only ever receives a non-empty list.
                        val provinceData = data.province_data
                        if (provinceData == null || ListUtils.isListEmpty(provinceData)) {
                            showProvinceError(it)
                            return@subscribe
                        }

                        // 显示数据
                        view.showProvinces(provinceData)
                    } else {
                        // 提示错误信息
                        showProvinceError(it)
                    }
                }
            }, {
                view.hideProgress()

                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                }
                view.showProvinceLoadError(msg ?: "")
            }))
    }

    /**
     * Same fallback rule as showCityError, without any ids because provinces are the top level.
     */
    private fun showProvinceError(baseResult: BaseResult<ProvinceDataBean>) {
        // 显示文本提示
        val message = baseResult.message
        if (TextUtils.isEmpty(message)) {
            view?.showProvinceLoadError(view.activity.getString(R.string.common_ept_content))
        } else {
            view?.showProvinceLoadError(message!!)
        }
    }

}
