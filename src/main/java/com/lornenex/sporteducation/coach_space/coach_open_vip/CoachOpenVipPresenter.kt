/*
 * Fetches a user's open-VIP data through a Retrofit service and hands the result to its view. The
 * Rx chain shows progress on subscribe and hides it on either outcome. It then routes failures or
 * missing data to showMessage and good data to showVipInfo.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.singleTransformer

class CoachOpenVipPresenter : BasePresenter<CoachOpenVipView>() {
    private val tag = "CoachOpenVipPresenter"

    /********
     * 获取会员相关数据
     ********/
    @SuppressLint("CheckResult")
    fun getCoachOpenVipData(uid: String) {
        val api = RetrofitFactory.getAltRetrofit().create(CoachOpenVipService::class.java)
        api.applyPay(uid)
            .compose(singleTransformer())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe({
                v.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (it == null) return@subscribe
                // A null or empty server message falls back to the common_ept_content string for
                // the message branches below.
                val msg = if (TextUtils.isEmpty(it.message ?: ""))
                    v.activity.getString(R.string.common_ept_content)
                else
                    it.message ?: ""
                // Any non-zero error code stops here, so only error 0 with non-null data reaches
                // showVipInfo.
                if (it.error != 0) {
                    v.showMessage(msg)
                    return@subscribe
                }
                val data = it.data
                if (data == null) {
                    v.showMessage(msg)
                    return@subscribe
                }
                v.showVipInfo(data)
            }, {
                v.hideProgress()
                LogUtils.error(tag, "getCoachOpenVipData:doOnError:" + it.message)
                // Failures are told apart only by connectivity: with a network the generic
                // system-error text is shown, and without one the no-network text.
                val msg =
                    if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(R.string.no_net)
                    }
                v.showMessage(msg)
            })
    }
}
