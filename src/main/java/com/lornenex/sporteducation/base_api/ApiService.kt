/*
 * Declares form-encoded POST endpoints for Retrofit to implement; each call sends its parameters
 * as form fields and returns an RxJava stream of a response envelope. Calls run only when the
 * stream is subscribed. The IM verification endpoint is declared twice, so callers choose an
 * Observable of BaseResponse or a Single of BaseResult for the same request.
 */
package com.lornenex.sporteducation.base_api

import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.beans.CommentTimeRsp
import com.lornenex.sporteducation.coach_space.entity.ConsultationContentRsp
import com.http.BaseResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @POST("index.php?m=api&c=space&a=im_verify")
    @FormUrlEncoded
    fun verifyImConsultation(
        @Field("uid") uid: String,
        @Field("to_uid") to_uid: String,
        @Field("content") content: String
    ): Observable<BaseResponse<ConsultationContentRsp>>

    /**
     * Same path and fields as verifyImConsultation, but it emits once as a Single wrapped in
     * BaseResult.
     */
    @POST("index.php?m=api&c=space&a=im_verify")
    @FormUrlEncoded
    fun verifyImConsultationRx(
        @Field("uid") uid: String,
        @Field("to_uid") to_uid: String,
        @Field("content") content: String
    ): Single<BaseResult<ConsultationContentRsp>>


    @POST("index.php?m=api&c=public&a=time")
    @FormUrlEncoded
    fun fetchServerTime(@FieldMap params: Map<String, String>): Observable<BaseResponse<CommentTimeRsp>>

    /**
     * The jump_sparing_id argument is sent under the form key action_text, as in the next two
     * methods.
     */
    @POST("index.php?m=api&c=public&a=sparring_sf_jb_token")
    @FormUrlEncoded
    fun requestSparringToken(
        @Field("uid") uid: String,
        @Field("jump_sparing_status") jump_sparing_status: String,
        @Field("action_text") jump_sparing_id: String
    ): Observable<BaseResponse<ActionData>>


    @POST("index.php?m=api&c=public&a=app_jump_pelian_h5")
    @FormUrlEncoded
    fun getAppJumpAction(
        @Field("uid") uid: String,
        @Field("jump_sparing_status") jump_sparing_status: String,
        @Field("action_text") jump_sparing_id: String
    ): Observable<BaseResponse<ActionData>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/Api/Pass/check_pass_open")
    @FormUrlEncoded
    fun checkPassOpen(
        @Field("uid") uid: String,
        @Field("pass_type") jump_sparing_status: String,
        @Field("action_text") jump_sparing_id: String
    ): Observable<BaseResponse<ActionData>>
}
