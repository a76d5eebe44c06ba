/*
 * Declares the coach list call for Retrofit: all seven arguments are sent as form-encoded fields
 * to a single POST endpoint. The reply is parsed as BaseResult wrapping CoachListBean and
 * delivered as a Flowable.
 */
package com.lornenex.sporteducation.coach_space.coachlist

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListBean

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST


interface CoachListService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach&a=gang_culture_list")
    fun fetchCoachList(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("baoming_name") baoming_name: String,
        @Field("project_name") project_name: String,
        @Field("dict_name") dict_name: String,
        @Field("page") page: Int,
        @Field("page_size") page_size: Int
    ): Flowable<BaseResult<CoachListBean>>
}
