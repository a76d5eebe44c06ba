/*
 * Retrofit service for one form-encoded POST to add_my_career. Each map entry becomes a form
 * field, and the reply is parsed as a BaseResponse wrapping AddPersonTypeRsp.
 */
package com.lornenex.sporteducation.coach_space.addcareer

import com.lornenex.sporteducation.coach_space.entity.AddPersonTypeRsp
import com.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface AddPersonalCareerService {

    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=add_my_career")
    fun addMyCareer(@FieldMap map: Map<String, String>): Observable<BaseResponse<AddPersonTypeRsp>>
}
