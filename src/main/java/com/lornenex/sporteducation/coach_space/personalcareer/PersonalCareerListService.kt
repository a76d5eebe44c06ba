/*
 * Retrofit call that deletes one career entry, chosen by key_id, for the given uid, sent as a
 * form-encoded POST and answered as a Flowable of BaseResult.
 */
package com.lornenex.sporteducation.coach_space.personalcareer

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PersonalCareerListService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=delete_my_career")
    fun deleteCareer(
        @Field("uid") uid: String,
        @Field("key_id") key_id: String
    ): Flowable<BaseResult<String>>
}
