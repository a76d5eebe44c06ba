/*
 * Retrofit POST endpoints for the grade API. Each takes a prebuilt form body and returns a
 * Flowable of BaseResult wrapping either the apply list or a pay order.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface KaodianApplyListService {

    @POST("index.php?m=api&c=grade&a=item_apply_list")
    fun getApplyList(@Body body: RequestBody):Flowable<BaseResult<KaodianApplyListBean>>

    @POST("index.php?m=api&c=grade&a=kaodian_item_pay")
    fun payKaodianItem(@Body body: RequestBody):Flowable<BaseResult<KaodianApplyListPayOrderbean>>
}
