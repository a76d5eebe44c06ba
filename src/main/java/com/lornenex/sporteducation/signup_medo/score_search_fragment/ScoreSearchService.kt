/*
 * Declares two form-encoded POST endpoints that return Observables of BaseResult. One is a paged
 * public score query filtered by ceping_type, uid, item, jigou_uid and search text. The other is a
 * paged JiGou list, and every field is sent as a String.
 */
package com.lornenex.sporteducation.signup_medo.score_search_fragment

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ScoreSearchService {

    @POST("index.php?m=api&c=grade&a=public_list_2")
    @FormUrlEncoded
    fun queryPublicScores(
        @Field("ceping_type") ceping_type: String,
        @Field("uid") uid: String,
        @Field("item") item: String,
        @Field("jigou_uid") jigou_uid: String,
        @Field("search") search: String,
        @Field("page") page: String
    ): Observable<BaseResult<ScoreSearchBean>>

    /**
     * Called by ScoreSearchPresenter.getJiGouDatas.
     */
    @POST("index.php?m=api&c=grade&a=jigou_list")
    @FormUrlEncoded
    fun queryJiGouList(
        @Field("page") page: String
    ): Observable<BaseResult<ScoreSearchJiGouBean>>

}
