/*
 * Declares Retrofit POST calls that send a caller-built RequestBody and emit results through an
 * RxJava Flowable wrapped in BaseResult.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ApplyInfoService {

    @POST("index.php?m=api&c=grade&a=kaodian_item_apply")
    fun fetchApplyInfo(@Body body: RequestBody): Flowable<BaseResult<ApplyInfoBean>>

    /**
     * Payload here is a plain String, not ApplyInfoBean.
     */
    @POST("index.php?m=api&c=grade&a=kaodian_item_apply_action")
    fun submitApplyAction(@Body body: RequestBody): Flowable<BaseResult<String>>
}
