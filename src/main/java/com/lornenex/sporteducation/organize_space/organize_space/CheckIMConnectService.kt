/*
 * Declares the Retrofit endpoint that posts uid and to_uid as form fields to the space im_verify
 * action and returns a single BaseResult<String>.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CheckIMConnectService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=im_verify")
    fun imVerify(@Field("uid") uid: String, @Field("to_uid") to_uid: String) : Single<BaseResult<String>>
}
