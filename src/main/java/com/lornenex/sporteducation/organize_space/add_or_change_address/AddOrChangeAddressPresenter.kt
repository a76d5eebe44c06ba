/*
 * Saves either an organization location or a space-course location through
 * AddOrChangeAddressService and reports back to AddOrChangeAddressView. Both methods follow one
 * flow: build the service, apply singleTransformer, show progress on subscribe, hide it when a
 * result or error arrives, then call the matching error or success callback. Fallback messages
 * come from the view's activity string resources, so the view must supply an activity while a
 * request is pending.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.beans.NetInfo
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.singleTransformer

class AddOrChangeAddressPresenter : BasePresenter<AddOrChangeAddressView>() {
    private val TAG = "AddOrChangeAddressPresenter"

    /**
     * 添加或修改机构位置
     */
    @SuppressLint("CheckResult")
    fun addOrChangeOrganizeAddress(
        uid:String,
        address:String,
        locationAddress:String,
        lng:String,
        lat:String,
        poiname:String
    ) {
        RetrofitFactory.getAltRetrofit()
            .create(AddOrChangeAddressService::class.java)
            .addOrChangeOrganizeAddress(uid,address,locationAddress,lng,lat,poiname)
            .compose(singleTransformer())
            .doOnSubscribe { v.showProgress() }
            .subscribe({ result: BaseResult<NetInfo>? ->
                v.hideProgress()
                LogUtils.error(TAG, "subscribe:$result")
                // A null result hides progress but triggers neither callback.
                result?.run {
                    val msgError = message ?: ""
                    // A null or empty server message becomes the common_ept_content string, and
                    // that same text is also passed to the success callback.
                    val showMsg = if (TextUtils.isEmpty(msgError)) v.activity.getString(R.string.common_ept_content) else message ?: ""
                    // A nonzero error goes to showOrganizeError; error 0 falls through to
                    // showOrganizeSuccess with showMsg.
                    if (error != 0) {
                        v.showOrganizeError(showMsg)
                        return@run
                    }
                    v.showOrganizeSuccess(showMsg)
                }
            }, { e ->
                v.hideProgress()
                LogUtils.error(TAG, "addOrChangeOrganizeAddress:doOnError:" + e.message)
                // Transport failures pick their text by connectivity: common_syserror_exc when a
                // network is available, no_net when not.
                val errorMsg = if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc) else v.activity.getString(R.string.no_net)
                v.showOrganizeError(errorMsg)
            })
    }

    /**
     * 添加或修改空间课程机构位置
     */
    @SuppressLint("CheckResult")
    fun addOrChangeSpaceCourseAddressView(
        uid:String,
        address:String,
        locationAddress:String,
        lng:String,
        lat:String,
        province:String,
        city:String,
        country:String,
        poiname:String
    ) {
        // Same flow as the organization call, but it also sends province, city and country, and it
        // reports to the SpaceCourse callbacks.
        RetrofitFactory.getAltRetrofit()
            .create(AddOrChangeAddressService::class.java)
            .addOrChangeSpaceCourseAddress(uid,address,locationAddress,lng,lat,province,city,country,poiname)
            .compose(singleTransformer())
            .doOnSubscribe { v.showProgress() }
            .subscribe({ result: BaseResult<NetInfo>? ->
                v.hideProgress()
                LogUtils.error(TAG, "subscribe:$result")
                result?.run {
                    val msgError = message ?: ""
                    val showMsg = if (TextUtils.isEmpty(msgError)) v.activity.getString(R.string.common_ept_content) else message ?: ""
                    if (error != 0) {
                        v.showSpaceCourseError(showMsg)
                        return@run
                    }
                    v.showSpaceCourseSuccess(showMsg)
                }
            }, { e ->
                v.hideProgress()
                LogUtils.error(TAG, "addOrChangeSpaceCourseAddressView:doOnError:" + e.message)
                // The same connectivity check as the organization call decides between the
                // system-error and no-network texts.
                val errorMsg = if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc) else v.activity.getString(R.string.no_net)
                v.showSpaceCourseError(errorMsg)
            })
    }
}
