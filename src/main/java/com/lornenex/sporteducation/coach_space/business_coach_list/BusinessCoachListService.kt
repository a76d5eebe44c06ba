/*
 * Declares the form-encoded POST for one page of the business coach list; the presenter fills
 * px_name with the keyword, dict_value with the train type value and project_name with the sport
 * name.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BusinessCoachListService {
    @POST("index.php?m=api&c=coach&a=business_gang_culture_list")
    @FormUrlEncoded
    fun fetchBusinessCoachList(
        @Field("px_name") px_name: String,
        @Field("dict_value") dict_value: String,
        @Field("project_name") project_name: String,
        @Field("uid") strUid: String,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int
    ): Flowable<BaseResult<BusinessCoachListBean>>
}
