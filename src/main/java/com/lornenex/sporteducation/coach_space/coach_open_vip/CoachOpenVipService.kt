/*
 * Declares a Retrofit call that posts the user id as a form field to the pay endpoint. It emits
 * one BaseResult holding a CoachOpenVipBean as an RxJava Single.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoachOpenVipService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=apply_pay_1")
    fun applyPay(
        @Field("uid") uid: String,
    ): Single<BaseResult<CoachOpenVipBean>>

}
