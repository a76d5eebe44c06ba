/*
 * Declares the form-encoded POST that asks for one page of sign-ups; all four fields are strings,
 * and the reply is a BaseResult wrapping the list bean.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExamReleaseSignedUserListService {

    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=ceping_baoming_list")
    fun requestSignedUsers(
        @Field("uid") jigouUid : String,
        @Field("apply_id") applyId : String,
        @Field("page") page : String,
        @Field("page_size") pageSize : String
    ): Observable<BaseResult<ExamReleaseSignedUserListBean>>
}
