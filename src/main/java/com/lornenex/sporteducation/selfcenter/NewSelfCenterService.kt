/*
 * Declares the Retrofit endpoint for the self-center request: a form-encoded POST that sends uid
 * as a field and returns a Flowable of BaseResult wrapping SelfCenterBean.
 */
package com.lornenex.sporteducation.selfcenter

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NewSelfCenterService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=my_center")
    fun fetchSelfCenter(@Field("uid") uid: String): Flowable<BaseResult<SelfCenterBean>>
}
