package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @className: ScoreDetailService
 * @packageName: com.lornenex.sporteducation.signup_medo.score_detail_activity
 * @description: 跟踪成绩详情
 */
interface ScoreDetailService {

    /**
     * 跟踪成绩详情
     * @param uid String
     * @param jiGouUid String
     * @param kaoDianId String
     * @param applyId String
     * @param page String
     * @return Observable<BaseResult<ScoreDetailBean>>
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=public_list_detail")
    fun fetchScoreDetail(
        @Field("uid") uid: String,
        @Field("jigou_uid") jiGouUid: String,
        @Field("kaodian_id") kaoDianId: String,
        @Field("apply_id") applyId: String,
        @Field("page") page: String
    ): Observable<BaseResult<ScoreDetailBean>>

}
