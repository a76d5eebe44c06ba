/*
 * Builds a form body from the address fields and posts it through EditMaillingAddressService on an
 * IO thread, handling the reply on the main thread. The view shows progress when the subscription
 * starts and hides it on both success and error. A zero error code leads to showSaveSuccess; a
 * nonzero code, a null reply or a stream error leads to getDataFail with a message.
 */
package com.jalrinix.medo.ui.setting.mailing_address.edit_address

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.RequestBody

/**
 * 保存（新增或编辑）邮寄地址
 */
class EditMaillingAddressPresenter: GetAddressPresenter<EditMaillingAddressView>(){
    private val tag = "EditMaillingAddressPresenter"

    @SuppressLint("CheckResult")
    fun saveAddress(uid:String,realname:String,mobile:String,province:String,city:String,county:String,address_info:String,is_default:Boolean,address_id:String){
        val requestBody: RequestBody = FormBody.Builder()
                .add("uid", uid)
                .add("realname", realname)
                .add("mobile", mobile)
                .add("province", province)
                .add("city", city)
                .add("county", county)
                .add("address_info", address_info)
                .add("is_default", if(is_default) "Y" else "N")
                .add("address_id", address_id)
                .build()

        val service = RetrofitFactory.getRetrofit().create(EditMaillingAddressService::class.java)
        service.submitMailAddress(requestBody).subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { view.showProgress() }?.subscribe ({
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    it?.let {
                        // A null or empty server message falls back to the generic system error
                        // string, so the view always gets some text.
                        val msg = if(TextUtils.isEmpty(it.message?:"")) view.activity.getString(R.string.common_syserror_exc) else it.message?:""
                        //判断是否请求正确
                        if(it.error!=0){
                            view.getDataFail(msg)
                            // Returning here keeps a nonzero error from also reaching
                            // showSaveSuccess.
                            return@subscribe
                        }
                        view.showSaveSuccess(msg) //请求成功

                    } ?: view.getDataFail(view.activity.getString(R.string.common_syserror_exc))//请求失败
                },{
                    view.hideProgress()
                    // On a stream error, the message depends on connectivity: the no-network
                    // string when offline, otherwise the generic system error.
                    view.getDataFail(if(isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(com.lornenex.netlib.R.string.no_net)?:"")
                })

    }

}
