/*
 * Declares a Retrofit API with one form-encoded POST to the common public endpoint, returning
 * agreement info wrapped in a BaseResponse as an RxJava Observable.
 */
package com.lornenex.sporteducation.registerpage

import com.lornenex.sporteducation.registerpage.beans.AgreementInfoRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HttpApi {
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=common")
    fun getAgreementInfo(@FieldMap fieldMap: Map<String,String>): Observable<BaseResponse<AgreementInfoRsp>>
}
