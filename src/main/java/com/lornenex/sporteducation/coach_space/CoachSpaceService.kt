/*
 * Retrofit service with one form-encoded POST that sends the viewer's uid and a target uid to the
 * space zan action.
 */
package com.lornenex.sporteducation.coach_space

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoachSpaceService{
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=space_zan_action")
    fun postSpaceZan(@Field("uid")uid:String , @Field("s_uid")toUid:String):Flowable<BaseResult<String>>

}
