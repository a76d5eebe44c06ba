/*
 * Declares Retrofit POST endpoints for grading test data. Each sends a form-encoded field map and
 * returns an RxJava Observable of BaseResponse that wraps the typed payload. The query parameters
 * on the shared index.php path pick the server action. With Retrofit's RxJava adapter, the request
 * runs only when the Observable is subscribed.
 */
package com.lornenex.module.grading_test.api

import com.lornenex.module.grading_test.model.GradingTestGradeRsp
import com.lornenex.module.grading_test.model.GradingTestInfoDetailPicDialogRsp
import com.lornenex.module.grading_test.model.GradingTestInfoListRsp
import com.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 *@Description: 体测信息
 */
interface GradingTestService {
    /*体测明细*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=score_list")
    fun getScoreList(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<GradingTestGradeRsp>>

    /*体测信息*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=rank_score_list_4_9_4")
    fun getRankScoreList(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<GradingTestInfoListRsp>>

    /*测评信息资料*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=cepeng_info_action")
    fun getCepengInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<GradingTestInfoDetailPicDialogRsp>>

    /**
     * Parses into the same GradingTestInfoDetailPicDialogRsp as getCepengInfo, so one model serves
     * both responses.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=exam_info")
    fun getExamInfo2(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<GradingTestInfoDetailPicDialogRsp>>

}
