/*
 * Declares two form-encoded POST calls, each sending source, rank title and paging fields and
 * returning a Flowable of the shared result wrapper around GradePublicityBean.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GradePublicityService {
    @FormUrlEncoded
    @POST("index.php?m=api&c=rank&a=rank_public_new_list")
    fun fetchGradePublicityRank(
        @Field("source") source: String,
        @Field("rank_tilte") rankTitle: String,/**rank标题*/
        @Field("page") page: Int,/**第几页*/
        @Field("page_size") pageSize: Int/**每页多少条*/
    ): Flowable<BaseResult<GradePublicityBean>>

    /**
     * Differs from the call above only in the action parameter of the path, so both responses
     * decode to the same bean.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=rank&a=zqdj_public_grant_list")
    fun fetchGradePublicityZuxie(
        @Field("source") source: String,
        @Field("rank_tilte") rankTitle: String,/**rank标题*/
        @Field("page") page: Int,/**第几页*/
        @Field("page_size") pageSize: Int/**每页多少条*/
    ): Flowable<BaseResult<GradePublicityBean>>
}
