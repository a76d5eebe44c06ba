/*
 * Fetches the signup list and the province, city and county address lists through Retrofit and
 * hands each result to the attached view. Each request runs on the io scheduler and delivers
 * results on the Android main thread. Progress is shown on subscribe and hidden first in both the
 * success and error callbacks. A success response is checked in a fixed order: non-zero error
 * code, then missing data, then (for address lists) a null or empty list. Each of these goes to an
 * error callback with the server message or a fallback string, and a network failure picks its
 * text by current connectivity. The address loaders override GetAddressPresenter and echo the
 * requested ids back to the view, so it can match a result to its request.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.persondocument.CityDataBean
import com.jalrinix.medo.ui.persondocument.CountryDataBean
import com.jalrinix.medo.ui.persondocument.ProvinceDataBean
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressPresenter
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class SignupMainPresenter : GetAddressPresenter<SignupMainView>() {

    /**
     * Log tag for the response dumps below.
     */
    private val tag = "SignupMainPresenter"

    /**
     * The Disposable returned by subscribe is discarded, hence the lint suppression. Every
     * argument becomes a form field in the order added, with page as its decimal text, so page 2
     * is sent as "2".
     */
    @SuppressLint("CheckResult")
    fun getSignupMainData(uid: String, province: String, city: String, county: String, item: String, rank: String, page: Int, ceping_type: String) {
        val requestBody = FormBody.Builder()
                .add("uid", uid)
                .add("province", province)
                .add("city", city)
                .add("county", county)
                .add("item", item)
                .add("ceping_type", ceping_type)
                .add("rank", rank)
                .add("page", page.toString())
                .build()
        // A service proxy is created from the alternate Retrofit instance on each call.
        RetrofitFactory
                .getAltRetrofit()
                .create(SignupMainService::class.java)
                .getSignupMainList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({
                    // Progress is hidden before any check, so every return path below leaves it
                    // hidden.
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:" + it)
                    if (it == null) {
                        val errorMessage = view.activity.getString(R.string.common_ept_content)
                        view.showErrorMessage(errorMessage)
                        return@subscribe
                    }
                    // The fallback is computed once and reused for both the error-code and
                    // missing-data cases: a null or "" message gives common_ept_content, while
                    // "fail" is shown as is.
                    val errorMessage = if (TextUtils.isEmpty(it.message ?: "")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Any non-zero code counts as failure, even when data is present.
                    if (it.error != 0) {
                        view.showErrorMessage(errorMessage)
                        return@subscribe
                    }
                    val data = it.data
                    if (data == null) {
                        view.showErrorMessage(errorMessage)
                        return@subscribe
                    }
                    // The bean is passed through unchanged, and its contents are not checked for
                    // emptiness here.
                    view.showSignupMainData(data)
                }, {
                    view.hideProgress()
                    // The text depends on connectivity at failure time: the system error string if
                    // the network is up, otherwise no_net.
                    val errorMessage =
                            if (isNetworkAvailable(view.activity)) {
                                view.activity.getString(R.string.common_syserror_exc)
                            } else {
                                view.activity.getString(R.string.no_net)
                            }
                    view.showErrorMessage(errorMessage ?: "")
                })
    }

    /**
     * Reports a city failure for provinceId using the server message, or common_ept_content when
     * it is null or empty. TextUtils.isEmpty is true for null, so the else branch only runs with a
     * non-null message.
     */
    private fun showCityError(result: BaseResult<CityDataBean>, provinceId: String) {
        val err_message = result.message
        if (TextUtils.isEmpty(err_message)) {
            val errorMessage = view.activity.getString(R.string.common_ept_content)
            view.showCityLoadError(provinceId, errorMessage)
        } else {
            view.showCityLoadError(provinceId, err_message!!)
        }
    }

    /**
     * Posts the province id as field "id". The view gets showCities only when the error code is 0,
     * data is non-null and city_data has at least one entry. Every other outcome ends in
     * showCityLoadError for the same provinceId.
     */
    @SuppressLint("CheckResult")
    override fun loadCities(provinceId: String) {
        val requestBody = FormBody.Builder()
                .add("id", provinceId)
                .build()
        RetrofitFactory
                .getAltRetrofit()
                .create(GetAddressService::class.java)
                .getCitiesAlt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:" + it)
                    if (it == null) {
                        val errorMessage = view.activity.getString(R.string.common_ept_content)
                        view.showCityLoadError(provinceId, errorMessage)
                        return@subscribe
                    }
                    // From here on the response exists, so failures can use its own message
                    // through showCityError.
                    if (it.error != 0) {
                        showCityError(it, provinceId)
                        return@subscribe
                    }
                    val cityDataBean = it.data
                    if (cityDataBean == null) {
                        showCityError(it, provinceId)
                        return@subscribe
                    }
                    val addressBeans = cityDataBean.city_data
                    // A null list and an empty list are both treated as a load failure, not as an
                    // empty result.
                    if (addressBeans == null || ListUtils.isListEmpty(addressBeans)) {
                        showCityError(it, provinceId)
                    } else {
                        view.showCities(provinceId, addressBeans)
                    }
                }, {
                    view.hideProgress()
                    val error = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    // Network and parse failures report against the same provinceId as server-side
                    // failures, so the view handles both alike.
                    view.showCityLoadError(provinceId, error ?: "")
                })
    }

    /**
     * Same message choice as showCityError, but the error is keyed by both provinceId and cityId.
     */
    private fun showCountyError(result: BaseResult<CountryDataBean>,
                                provinceId: String, cityId: String) {
        val err_message = result.message
        if (TextUtils.isEmpty(err_message)) {
            val errorMessage = view.activity.getString(R.string.common_ept_content)
            view.showCountyLoadError(provinceId, cityId, errorMessage)
        } else {
            view.showCountyLoadError(provinceId, cityId, err_message!!)
        }
    }

    /**
     * Only cityId is sent as "id". provinceId is never posted and is only passed back to the view
     * to identify the request.
     */
    @SuppressLint("CheckResult")
    override fun loadCounties(provinceId: String, cityId: String) {
        val requestBody = FormBody.Builder()
                .add("id", cityId)
                .build()
        RetrofitFactory
                .getAltRetrofit()
                .create(GetAddressService::class.java)
                .getCountiesAlt(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:" + it)
                    if (it == null) {
                        val errorMessage = view.activity.getString(R.string.common_ept_content)
                        view.showCountyLoadError(provinceId, cityId, errorMessage)
                        return@subscribe
                    }
                    if (it.error != 0) {
                        showCountyError(it, provinceId, cityId)
                        return@subscribe
                    }
                    val next = it.data
                    if (next == null) {
                        showCountyError(it, provinceId, cityId)
                        return@subscribe
                    }
                    val addressBeans = next.county_data
                    // As with cities, a null or empty county_data list is reported as an error
                    // rather than shown.
                    if (addressBeans == null || ListUtils.isListEmpty(addressBeans)) {
                        showCountyError(it, provinceId, cityId)
                    } else {
                        view.showCounties(provinceId, cityId, addressBeans)
                    }
                }, {
                    view.hideProgress()
                    val error = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.showCountyLoadError(provinceId, cityId, error ?: "")
                })
    }

    /**
     * Same message choice as the other helpers; there is no id because the province list is a
     * single top-level request.
     */
    private fun showProvinceError(result: BaseResult<ProvinceDataBean>) {
        val err_message = result.message
        if (TextUtils.isEmpty(err_message)) {
            val errorMessage = view.activity.getString(R.string.common_ept_content)
            view.showProvinceLoadError(errorMessage)
        } else {
            view.showProvinceLoadError(err_message!!)
        }
    }

    /**
     * The request takes no body or parameters. Success requires error code 0, non-null data and a
     * non-empty province_data list; otherwise showProvinceLoadError is called.
     */
    @SuppressLint("CheckResult")
    override fun loadProvinces() {
        RetrofitFactory
                .getAltRetrofit()
                .create(GetAddressService::class.java)
                .getProvincesAlt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:" + it)
                    if (it == null) {
                        val errorMessage = view.activity.getString(R.string.common_ept_content)
                        view.showProvinceLoadError(errorMessage)
                        return@subscribe
                    }
                    if (it.error != 0) {
                        showProvinceError(it)
                        return@subscribe
                    }
                    val provinceDataBean = it.data
                    if (provinceDataBean == null) {
                        showProvinceError(it)
                        return@subscribe
                    }
                    val addressBeans = provinceDataBean.province_data
                    if (addressBeans == null || ListUtils.isListEmpty(addressBeans)) {
                        showProvinceError(it)
                    } else {
                        view.showProvinces(addressBeans)
                    }
                }, {
                    view.hideProgress()
                    val error = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    // The fallback text follows the same connectivity rule as the other loaders.
                    view.showProvinceLoadError(error ?: "")
                })
    }
}
