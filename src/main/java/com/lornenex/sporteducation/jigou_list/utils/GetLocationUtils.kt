/*
 * Obtains the device location in two ways and saves it in SPUtils under two parallel key sets,
 * plain and "JG"-prefixed. The first way is GetLocationUtils, which runs a single AMap fix and
 * hands the result once to a callback. The extension functions wrap it with a permission dialog
 * shown at most once, then store the fix. The second way is requestLocationByArea: it reads
 * coordinates from LocationHelper, asks the server for the matching area, and falls back to a
 * fixed Beijing address on parse or location failure. getJGLocalLocationBean and
 * getLocalLocationBean read back what the setters and initLocation write.
 */
package com.lornenex.sporteducation.jigou_list.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouLatLngBean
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
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.module.coach.ui.activity.JsonPostStringHandler
import com.lornenex.module.coach.ui.activity.JsonPostResponseHandler
import com.lornenex.sporteducation.databinding.DialogShowPermissionRequestBinding
import com.lornenex.sporteducation.isLoggedOut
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
 * Each instance holds at most one AMapLocationClient at a time. The client is built on demand and
 * destroyed after a non-null location callback, while the option object is kept and reused by the
 * next client.
 */
class GetLocationUtils : AMapLocationListener {

    private val TAG: String = "GetLocationUtils"

    /**
     * Callback for the current request. Each getLocationPoiName call replaces it and nothing
     * clears it, so only the latest caller hears the next fix.
     */
    private var mGetResult: ((JiGouChooseAddressBean?) -> Unit)? = null

    /**
     * Builds the options only once and the client only when it is absent. The options request a
     * single, latest, address-bearing fix in high-accuracy mode, and the client reports back to
     * this object.
     */
    private fun init(context: Context) {
        if (mLocationOption == null) {
            //初始化定位参数
            mLocationOption = AMapLocationClientOption().also {
                it.setOnceLocation(true)
                it.setOnceLocationLatest(true)
                it.setNeedAddress(true)
                //设置定位模式为高精度模式
                it.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            }
        }

        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = AMapLocationClient(context).also {
                it.setLocationListener(this@GetLocationUtils)
                it.setLocationOption(mLocationOption)
            }
        }
    }

    /**
     * Stops and destroys the client, then drops the reference so the next getLocationPoiName
     * rebuilds it through init.
     */
    private fun stopLocation() {
        mlocationClient?.also {
            it.stopLocation()
            it.onDestroy()
        }
        mlocationClient = null
    }

    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * The callback is stored before startLocation so onLocationChanged has a target when it fires.
     */
    fun getLocationPoiName(context: Context, result: (JiGouChooseAddressBean?) -> Unit) {
        if (mlocationClient == null) this@GetLocationUtils.init(context)
        mGetResult = result
        mlocationClient?.also {
            it.startLocation()
        }
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null location returns before stopLocation, so the client is left running.
        if (null == amapLocation) return
        run {
            // Error code 0 is success. The raw AMapLocation goes to the optional listener first;
            // the callback then gets a bean with null texts turned into empty strings and Double
            // coordinates turned into strings, e.g. 39.9042 becomes "39.9042".
            if (amapLocation.errorCode == 0) {
                mLocationClientListener?.onLocationSuccess(amapLocation)
                mGetResult?.apply {
                    this.invoke(
                        JiGouChooseAddressBean(
                            amapLocation.poiName ?: "", amapLocation.address ?: "",
                            amapLocation.city ?: "", JiGouLatLngBean(
                                amapLocation.latitude.toString(),
                                amapLocation.longitude.toString()
                            ), amapLocation.country ?: "",
                            province = amapLocation.province ?: ""
                        )
                    )
                }
            } else {
                //定位失败
                mGetResult?.apply { this.invoke(null) }
                // The callback has already received null; only the error code and info are logged.
                LogUtils.error(
                    TAG,
                    "location Error, 应该是有权限但是没有打开定位 ErrCode:"
                            + amapLocation.errorCode + ", errInfo:"
                            + amapLocation.errorInfo
                )
            }
        }
        // Runs after either branch, so one non-null callback ends this client's life.
        stopLocation()
    }

    /**
     * Second listener, told only about successful fixes; stopLocation does not reset it.
     */
    private var mLocationClientListener: OnLocationClientListener? = null

    interface OnLocationClientListener {
        fun onLocationSuccess(result: AMapLocation)
    }

    fun setOnLocationClientListener(listener: OnLocationClientListener) {
        mLocationClientListener = listener
    }
}

/**
 * Rebuilds an address from the JG city, province and coordinates. County comes from the plain key
 * set, and missing coordinates come back as "" rather than null.
 */
fun getJGLocalLocationBean(): JiGouChooseAddressBean {
    val bean = JiGouChooseAddressBean()
    bean.city=SPUtils.getJgHomeCity()
    bean.province=SPUtils.getJgProvince()
    bean.county=SPUtils.getCounty()
    val lat: String = SPUtils.getString2("JGlat", "")
    val lng: String = SPUtils.getString2("JGlng", "")
    bean.latLng= JiGouLatLngBean(lat,lng)
    return bean
}
/**
 * Same as above, but reads the plain city, province, county and coordinate keys.
 */
fun getLocalLocationBean(): JiGouChooseAddressBean {
    val bean = JiGouChooseAddressBean()
    bean.city=SPUtils.getHomeCity()
    bean.province=SPUtils.getProvince()
    bean.county=SPUtils.getCounty()
    val lat: String = SPUtils.getString2("lat", "")
    val lng: String = SPUtils.getString2("lng", "")
    bean.latLng= JiGouLatLngBean(lat,lng)
    return bean
}

/**
 * 获取定位信息
 */
fun FragmentActivity.getLocation(mGetResult: (JiGouChooseAddressBean?) -> Unit) {
    // Starts a one-shot fix with no permission check; the callback gets null if positioning fails.
    val ll: GetLocationUtils = GetLocationUtils()
    ll.getLocationPoiName(this, mGetResult)
}


fun FragmentActivity.requestHomeActivityLocation(mGetResult: (JiGouChooseAddressBean?) -> Unit) {
    // Locates right away only when both fine and coarse permissions are granted; otherwise it may
    // offer an explanation dialog.
    if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
        PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
    ) {
        initLocation(this, mGetResult)
    } else {
        // The flag defaults to "0" and is set to "1" when the dialog is shown, so the dialog
        // appears at most once. Later calls made without permission do nothing.
        if ("0" == SPUtils.getString2("isShowDialog", "0")) {
            // Waits 2000 ms, then returns if the activity is finishing or destroyed, so no dialog
            // is attached to a dead window.
            window.decorView.postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                SPUtils.putString("isShowDialog", "1")
                val binding = DialogShowPermissionRequestBinding.inflate(
                    layoutInflater, null, false,
                )
                // The cast requires an AppCompatActivity. The dialog is non-cancelable, so only
                // its two buttons close it.
                val customDialog = CustomDialog.show(
                    this as AppCompatActivity, binding.root
                ).setCancelable(false)
                // Yes goes on to the permission request and location; No only closes the dialog,
                // and the flag stays "1".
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
    // Inside the permission callback, runs one fix. On success it writes coordinates, province and
    // city to both key sets, writes county to the plain set only, then calls function. A null
    // result or a null latLng stores nothing and never calls function.
    activity.requestLocationPermission {
        val ll: GetLocationUtils = GetLocationUtils()
        ll.getLocationPoiName(activity) { tencentLocation: JiGouChooseAddressBean? ->
            if (tencentLocation != null) {
                if (tencentLocation.latLng != null) {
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


/**
 * Location is read on the io scheduler and observed on the main thread, then the server is asked
 * for the area. mGetResult gets either the server's area or the Beijing default. It is not called
 * on onFailure, a null info, JSON-null data, or error codes 9999, 8888 and others.
 */
@SuppressLint("CheckResult")
fun FragmentActivity.requestLocationByArea(mGetResult: (JiGouChooseAddressBean) -> Unit) {
    // apply mutates and returns the shared defaultBeiJingAddress instance itself, setting Beijing
    // city, province and coordinates before any request runs.
    val defaultBeiJingAddress = JiGouChooseAddressBean.defaultBeiJingAddress.apply {
        city = "北京市"
        province = "北京市"
        latLng = JiGouLatLngBean("39.9042", "116.4074")
    }
    val activity = this
    val locationSingle = LocationHelper.getLocation(activity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    locationSingle.subscribe({ location: Location ->
        val lat: Double = location.latitude
        val lng: Double = location.longitude
        // uid is added only when logged in; lat and lng go in as decimal strings.
        val parameters = buildMap<String, String> {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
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
                override fun onFailure(errorMsg: String?) {
                    if (activity is IBaseView) {
                        activity.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(info: BaseResponse<JsonElement>?) {
                    if (info == null) {
                        return
                    }
                    // With error 0, JSON-null data only forwards the message to
                    // JsonPostStringHandler. Object data is parsed, and any other data falls back
                    // to the Beijing default.
                    if (info.error == 0) {
                        if (info.data.isJsonNull) {
                            JsonPostStringHandler.invoke(info.message)
                        } else {
                            val infoData = GsonUtils.fromJsonElement(info.data, JsonElement::class.java)
                            if (infoData.isJsonObject) {
                                // A missing or JSON-null city, province or district makes the
                                // get/asString chain throw; the catch then delivers the Beijing
                                // default.
                                try {
                                    val jsonElement = infoData.asJsonObject
                                    val city = jsonElement.get("city").asString
                                    val province = jsonElement.get("province").asString
                                    val district = jsonElement.get("district").asString
                                    val latLng = JiGouLatLngBean(lat = lat.toString(), lng = lng.toString())
                                    // Uses the same constructor positions as onLocationChanged
                                    // (poi name, address, city, coordinates, country), plus a
                                    // false flag and province; county is not assigned here.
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
                                    // Both setters write the same coordinates to the JG keys, so
                                    // their order does not change lat and lng.
                                    address.setJGLocalLocationBean()
                                    address.setLocalLocationBean()
                                    mGetResult.invoke(address)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    defaultBeiJingAddress.setJGLocalLocationBean()
                                    defaultBeiJingAddress.setLocalLocationBean()
                                    mGetResult.invoke(defaultBeiJingAddress)
                                }
                            } else {
                                defaultBeiJingAddress.setJGLocalLocationBean()
                                defaultBeiJingAddress.setLocalLocationBean()
                                mGetResult.invoke(defaultBeiJingAddress)
                            }
                        }
                    } else if (info.error == 9999) {
                        // Error 9999 is passed whole to JsonPostResponseHandler, and mGetResult is
                        // not called.
                        JsonPostResponseHandler.invoke(info)
                    } else if (info.error == 8888) {
                        // Error 8888 shows a message dialog whose OK button posts action_data on
                        // the default EventBus.
                        MessageDialog.show(
                            activity as AppCompatActivity,
                            "提示",
                            info.message,
                        ).setOnOkButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                            EventBus.getDefault().post(info.action_data)
                            false
                        }
                            .setCancelButton("取消", HttpPostCancelClickListener)
                    } else if (!info.message.isNullOrEmpty()) {
                        // parameters always holds lat and lng and never noToast, so this check
                        // passes; whether the dialog shows depends only on the activity being an
                        // IBaseView.
                        if (!parameters.isEmpty() && !parameters.containsKey("noToast")) {
                            if (activity is IBaseView) {
                                activity.dialogShowMessage(-1, "提示", info.message, "确定")
                            }
                        }
                        JsonPostResponseHandler.invoke(info)
                    }
                }
            })
    }, {
        // A location failure stores the Beijing default in both key sets and delivers it.
        defaultBeiJingAddress.setJGLocalLocationBean()
        defaultBeiJingAddress.setLocalLocationBean()
        mGetResult.invoke(defaultBeiJingAddress)
    })
}

/**
 * Writes only the JG keys for city, province and coordinates; county and district are not stored.
 */
fun JiGouChooseAddressBean.setJGLocalLocationBean() {
    SPUtils.putString("JGhome_city", city ?: "")
    SPUtils.putString("JGProvince", province ?: "")
    SPUtils.putString("JGlat", latLng?.lat ?: "")
    SPUtils.putString("JGlng", latLng?.lng ?: "")
}

/**
 * Writes the plain city, province, county and coordinates, and also the JG coordinates, but not
 * the JG city or province.
 */
fun JiGouChooseAddressBean.setLocalLocationBean() {
    SPUtils.putString("home_city", city ?: "")
    SPUtils.putString("Province", province ?: "")
    SPUtils.putString("county", county ?: "")
    SPUtils.putString("lat", latLng?.lat ?: "")
    SPUtils.putString("lng", latLng?.lng ?: "")
    SPUtils.putString("JGlat", latLng?.lat ?: "")
    SPUtils.putString("JGlng", latLng?.lng ?: "")
}
