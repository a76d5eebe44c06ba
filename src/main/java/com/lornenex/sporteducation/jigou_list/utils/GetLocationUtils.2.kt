package com.lornenex.sporteducation.jigou_list.utils

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.module.coach.ui.activity.HttpPostCancel
import com.lornenex.module.coach.ui.activity.HttpPostEmptyData
import com.lornenex.module.coach.ui.activity.HttpPostErrorData
import com.lornenex.sporteducation.databinding.DialogShowPermissionRequestBinding
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouLatLngBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.permissionx.guolindev.PermissionX
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Reads the "JG" key set; lat and lng are empty strings when nothing was stored, while county
 * shares the plain "county" key.
 */
fun getJGLocalLocationBean(): JiGouChooseAddressBean {
    val bean = JiGouChooseAddressBean()
    bean.city=SPUtils.getJGHomePageCity()
    bean.province=SPUtils.getJGHomeProvince()
    bean.county=SPUtils.getCounty()
    val lat: String = SPUtils.getString("JGlat", "")
    val lng: String = SPUtils.getString("JGlng", "")
    bean.latLng= JiGouLatLngBean(lat,lng)
    return bean
}
/**
 * Reads the plain key set, filled by setLocalLocationBean or initLocation.
 */
fun getLocalLocationBean(): JiGouChooseAddressBean {
    val bean = JiGouChooseAddressBean()
    bean.city=SPUtils.getHomePageCity()
    bean.province=SPUtils.getHomeProvince()
    bean.county=SPUtils.getCounty()
    val lat: String = SPUtils.getString("lat", "")
    val lng: String = SPUtils.getString("lng", "")
    bean.latLng= JiGouLatLngBean(lat,lng)
    return bean
}

/**
 * 获取定位信息
 */
fun FragmentActivity.getLocation(mGetResult: (JiGouChooseAddressBean) -> Unit) {
    val ll: GetLocationUtils = GetLocationUtils()
    ll.getLocationPoiName(this, mGetResult)
}


/**
 * Location is fetched at once only when both fine and coarse permissions are already granted;
 * otherwise a one-time explanation dialog decides.
 */
fun FragmentActivity.requestHomeActivityLocation(mGetResult: (JiGouChooseAddressBean?) -> Unit) {
    if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
        PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
    ) {
        initLocation(this, mGetResult)
    } else {
        // The prompt is shown at most once per install: the flag is set to "1" when the delayed
        // block runs, before the user answers, so tapping the no button never brings it back.
        if ("0" == SPUtils.getString("isShowDialog", "0")) {
            // Shown 2000 ms after the call, not at once.
            window.decorView.postDelayed({
                SPUtils.putString("isShowDialog", "1")
                val binding = DialogShowPermissionRequestBinding.inflate(
                    layoutInflater, null, false,
                )
                // The receiver must be an AppCompatActivity here; any other FragmentActivity fails
                // this cast.
                val customDialog = CustomDialog.show(
                    this as AppCompatActivity, binding.root
                ).setCancelable(false)
                binding.yesButton.setOnClickListener {
                    initLocation(this, mGetResult)
                    customDialog.doDismiss()
                }
                binding.noButton.setOnClickListener {
                    customDialog.doDismiss()
                }
            }, 2000)
        }
    }
}

/**
 * 初始化定位
 */
private fun initLocation(activity: FragmentActivity, function: (JiGouChooseAddressBean) -> Unit) {
    activity.requestLocationPermission {
        val ll: GetLocationUtils = GetLocationUtils()
        ll.getLocationPoiName(activity) { tencentLocation: JiGouChooseAddressBean? ->
            if (tencentLocation != null) {
                // The callback fires only for a result with a location; a null result or one
                // without latLng leaves storage untouched and never calls back.
                if (tencentLocation.latLng != null) {
                    // Writes both the plain and the "JG" key sets so both getters return this fix.
                    SPUtils.putString("lat", tencentLocation.latLng?.lat ?: "")
                    SPUtils.putString("lng", tencentLocation.latLng?.lng ?: "")
                    SPUtils.putString("JGlat", tencentLocation.latLng?.lat ?: "")
                    SPUtils.putString("JGlng", tencentLocation.latLng?.lng ?: "")
                    SPUtils.putString("Province", tencentLocation.province ?: "")
                    SPUtils.putString("JGProvince", tencentLocation.province ?: "")
                    SPUtils.putString("home_city", tencentLocation.city ?: "")
                    SPUtils.putString("JGhome_city", tencentLocation.city ?: "")
                    SPUtils.putString("county", tencentLocation.county ?: "")
                    function.invoke(tencentLocation)
                }

            }
        }
    }
}


@SuppressLint("CheckResult")
fun FragmentActivity.requestLocationByArea(mGetResult: (JiGouChooseAddressBean) -> Unit) {
    // This mutates the shared defaultBeiJingAddress instance; its city, province and coordinates
    // are reset on every call.
    val defaultBeiJingAddress = JiGouChooseAddressBean.defaultBeiJingAddress.apply {
        city = "北京市"
        province = "北京市"
        latLng = JiGouLatLngBean("39.9042", "116.4074")
    }
    val activity = this
    val locationSingle = LocationHelper.getLocation(activity)
        .l(Schedulers.b())
        .i(AndroidSchedulers.mainThread())
    locationSingle.subscribe({ location: Location ->
        val lat: Double = location.latitude
        val lng: Double = location.longitude
        val parameters = buildMap<String, String> {
            // The uid is sent only while logged in; logged-out requests carry just lng and lat.
            if (!isLoggedOut) {
                put("uid", SPUtils.getUid())
            }
            // Doubles are sent with Kotlin's default formatting, e.g. 116.4074 becomes "116.4074".
            put("lng", "$lng")
            put("lat", "$lat")
        }
        RetrofitServiceManager.getInstance().create2(Api::class.java)
            .url("/api/public/get_area_by_location", parameters)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                activity,
                null,
                false,
            ) {
                // A network failure shows the message only on an IBaseView activity and never
                // calls mGetResult.
                override fun onFailure(errorMsg: String?) {
                    if (activity is IBaseView) {
                        activity.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(info: BaseResponse<JsonElement>?) {
                    if (info == null) {
                        return
                    }
                    if (info.error == 0) {
                        // A null data payload goes to the empty-data handler and mGetResult is not
                        // called.
                        if (info.data.isJsonNull) {
                            HttpPostEmptyData.invoke(info.message)
                        } else {
                            val infoData = GsonUtils.fromJsonElement(info.data, JsonElement::class.java)
                            if (infoData.isJsonObject) {
                                // A missing "city", "province" or "district" key or a non-string
                                // value throws here and falls back to the Beijing default.
                                try {
                                    val jsonElement = infoData.asJsonObject
                                    val city = jsonElement.get("city").asString
                                    val province = jsonElement.get("province").asString
                                    val district = jsonElement.get("district").asString
                                    // The coordinates stored are the device fix, not any returned
                                    // by the server.
                                    val latLng = JiGouLatLngBean(lat = lat.toString(), lng = lng.toString())
                                    val address = JiGouChooseAddressBean(
                                        "",
                                        "",
                                        city,
                                        latLng,
                                        "",
                                        false,
                                        province,
                                    )
                                    address.district = district
                                    // Both writers set JGlat and JGlng; the plain writer also
                                    // stores county, which the JG writer does not.
                                    setJGLocalLocationBean(address)
                                    setLocalLocationBean(address)
                                    mGetResult.invoke(address)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    setJGLocalLocationBean(defaultBeiJingAddress)
                                    setLocalLocationBean(defaultBeiJingAddress)
                                    mGetResult.invoke(defaultBeiJingAddress)
                                }
                            } else {
                                setJGLocalLocationBean(defaultBeiJingAddress)
                                setLocalLocationBean(defaultBeiJingAddress)
                                mGetResult.invoke(defaultBeiJingAddress)
                            }
                        }
                    } else if (info.error == 9999) {
                        HttpPostErrorData.invoke(info)
                    } else if (info.error == 8888) {
                        MessageDialog.show(
                            activity as AppCompatActivity,
                            "提示",
                            info.message,
                        ).setOnOkButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                            EventBus.getDefault().l(info.action_data)
                            false
                        }
                            .setCancelButton("取消", HttpPostCancel)
                    } else if (!info.message.isNullOrEmpty()) {
                        if (!parameters.isEmpty() && !parameters.containsKey("noToast")) {
                            if (activity is IBaseView) {
                                activity.dialogShowMessage(-1, "提示", info.message, "确定")
                            }
                        }
                        HttpPostErrorData.invoke(info)
                    }
                }
            })
    }, {
        // Any failure obtaining the device location stores and returns the Beijing default
        // instead.
        setJGLocalLocationBean(defaultBeiJingAddress)
        setLocalLocationBean(defaultBeiJingAddress)
        mGetResult.invoke(defaultBeiJingAddress)
    })
}

/**
 * Stores city, province and coordinates under the "JG" keys only; null fields become empty
 * strings.
 */
fun setJGLocalLocationBean(bean: JiGouChooseAddressBean) {
    SPUtils.putString("JGhome_city", bean.city ?: "")
    SPUtils.putString("JGProvince", bean.province ?: "")
    SPUtils.putString("JGlat", bean.latLng?.lat ?: "")
    SPUtils.putString("JGlng", bean.latLng?.lng ?: "")
}

/**
 * Also overwrites JGlat and JGlng, so the two key sets always share coordinates after this call.
 */
fun setLocalLocationBean(bean: JiGouChooseAddressBean) {
    SPUtils.putString("home_city", bean.city ?: "")
    SPUtils.putString("Province", bean.province ?: "")
    SPUtils.putString("county", bean.county ?: "")
    SPUtils.putString("lat", bean.latLng?.lat ?: "")
    SPUtils.putString("lng", bean.latLng?.lng ?: "")
    SPUtils.putString("JGlat", bean.latLng?.lat ?: "")
    SPUtils.putString("JGlng", bean.latLng?.lng ?: "")
}
