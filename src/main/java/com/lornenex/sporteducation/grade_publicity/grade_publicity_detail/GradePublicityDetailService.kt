/*
 * Declares two form-encoded POST endpoints for publicity details; each sends the record id and a
 * source field and emits a BaseResult wrapping the detail bean.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 类  描  述：等级公示 详情接口
 */

interface GradePublicityDetailService {

    /**
     * 排名公示详情
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=rank&a=rank_public_new_detail")
    fun fetchRankPublicDetail(@Field("id") id: String,
                              @Field("source") source: String): Flowable<BaseResult<GradePublicityDetailBean>>

    /**
     * Grant-detail variant used by getGradePublicityZuxieDetailData, with the same fields and
     * reply type.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=rank&a=zqdj_public_grant_detail")
    fun fetchPublicGrantDetail(@Field("id") id: String,
                              @Field("source") source: String): Flowable<BaseResult<GradePublicityDetailBean>>
}
