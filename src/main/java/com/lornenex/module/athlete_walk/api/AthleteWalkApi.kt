/*
 * Declares Retrofit endpoints that all POST to index.php, with the a= query parameter choosing the
 * server action. Each step fetch (regOneStep, regTwoStep, regThreeStep) returns
 * AthleteWakInfoInputRsp, while each matching *_action call posts a prebuilt RequestBody and
 * returns AthleteWakInfoSubmitRsp. The audit, pay, score and admission queries all decode into
 * AthleteWalkDetailRsp.
 */
package com.lornenex.module.athlete_walk.api

import com.lornenex.module.athlete_walk.model.AthleteWakInfoInputRsp
import com.lornenex.module.athlete_walk.model.AthleteWakInfoSubmitRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDetailRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDownloadInfoRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkProgressInfoRsp
import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AthleteWalkApi {
    /**
     * Form-encoded call, so each entry of the map is sent as one form field.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=user_info")
    fun getUserInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkProgressInfoRsp>>

    @POST("index.php?m=api&c=mianshi&a=reg_one_step_action")
    fun regOneStepAction(@Body body: RequestBody): Observable<BaseResponse<AthleteWakInfoSubmitRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=reg_two_step")
    fun regTwoStep(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWakInfoInputRsp>>

    @POST("index.php?m=api&c=mianshi&a=reg_two_step_action")
    fun regTwoStepAction(@Body body: RequestBody): Observable<BaseResponse<AthleteWakInfoSubmitRsp>>

    /**
     * Unlike the other calls, this one returns a Flowable of BaseResult with a nullable payload,
     * so subscribers must handle a missing AthleteWakInfoSubmitRsp.
     */
    @POST("index.php?m=api&c=mianshi&a=reg_three_step_action")
    fun regThreeStepAction(@Body body: RequestBody): Flowable<BaseResult<AthleteWakInfoSubmitRsp?>>

    /**
     * Shares the AthleteWalkDetailRsp result type with the pay, score and admission queries below.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=mianshi_audit_info")
    fun getAuditInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkDetailRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=mianshi_pay_info")
    fun getPayInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkDetailRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=reg_one_step")
    fun regOneStep(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWakInfoInputRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=reg_three_step")
    fun regThreeStep(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWakInfoInputRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=mianshi_score_info")
    fun getScoreInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkDetailRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=mianshi_admission_info")
    fun getAdmissionInfo(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkDetailRsp>>

    /**
     * Returns AthleteWalkDownloadInfoRsp rather than the detail type that the neighbouring info
     * queries use.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=mianshi&a=mianshi_print_certificate")
    fun printCertificate(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<AthleteWalkDownloadInfoRsp>>


}
