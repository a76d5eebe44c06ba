package com.lornenex.sporteducation.jigou_list.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouLatLngBean

/**
 * One-shot location lookup: each request starts the client, and the first callback tears it down.
 */
class GetLocationUtils : AMapLocationListener {

    private val TAG: String = "GetLocationUtils"

    private var mGetResult: ((JiGouChooseAddressBean?) -> Unit)? = null

    /**
     * The option is built once and kept; the client is rebuilt whenever stopLocation has cleared
     * it.
     */
    private fun init(context: Context) {
        if (mLocationOption == null) {
            //初始化定位参数
            mLocationOption = AMapLocationClientOption().also {
                it.setOnceLocation(true)
                it.setOnceLocationLatest(true)
                // Address data is needed because the result bean takes poiName, address, city,
                // country and province.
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
     * The client is destroyed and nulled so the next request creates a fresh one through init.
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

    fun getLocationPoiName(context: Context, result: (JiGouChooseAddressBean?) -> Unit) {
        if (mlocationClient == null) this@GetLocationUtils.init(context)
        // This replaces any earlier callback, so only the latest caller gets the result.
        mGetResult = result
        mlocationClient?.also {
            it.startLocation()
        }
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null location returns before stopLocation, leaving the client running.
        if (null == amapLocation) return
        run {
            // Zero errorCode is success; missing address strings become "" rather than null.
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
                LogUtils.error(
                    TAG,
                    "location Error, 应该是有权限但是没有打开定位 ErrCode:"
                            + amapLocation.errorCode + ", errInfo:"
                            + amapLocation.errorInfo
                )
            }
        }
        stopLocation()
    }

    private var mLocationClientListener: OnLocationClientListener? = null

    interface OnLocationClientListener {
        fun onLocationSuccess(result: AMapLocation)
    }

    fun setOnLocationClientListener(listener: OnLocationClientListener) {
        mLocationClientListener = listener
    }
}
