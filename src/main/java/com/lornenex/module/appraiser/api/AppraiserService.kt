/*
 * Declares two form-encoded Retrofit POST calls, one fetching the annual list and one submitting
 * an annual order. Each sends caller-built fields as a flat map and returns an RxJava Observable
 * of the wrapped response.
 */
package com.lornenex.module.appraiser.api

import com.lornenex.module.appraiser.model.AppraiserListRsp
import com.lornenex.module.appraiser.model.ApprsiserPayRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppraiserService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=appser&a=appraiser_annual_list")
    fun fetchAnnualList(@FieldMap map: Map<String, String>): Observable<BaseResponse<AppraiserListRsp>>

    @POST("index.php?m=api&c=appser&a=appraiser_annual_order")
    @FormUrlEncoded
    fun submitAnnualOrder(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApprsiserPayRsp>>
}
