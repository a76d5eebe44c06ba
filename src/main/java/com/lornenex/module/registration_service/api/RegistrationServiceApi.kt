/*
 * Declares Retrofit form-encoded POST calls for the registration feature. Each method sends the
 * caller's map as url-encoded form fields and returns an RxJava Observable of a BaseResponse
 * holding a typed payload. The module, controller and action are chosen by query parameters in
 * each relative path. Nothing is sent until the Observable is subscribed.
 */
package com.lornenex.module.registration_service.api

import com.lornenex.module.registration_service.model.GradeEvaluationRsp
import com.lornenex.module.registration_service.model.GradeSearchDataRsp
import com.lornenex.module.registration_service.model.MatchDetailRsp
import com.lornenex.module.registration_service.model.MatchRsp
import com.lornenex.module.registration_service.model.ProvinceRsp
import com.lornenex.module.registration_service.model.RegisServiceShareRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RegistrationServiceApi {

    /**
     * Unlike the other calls, this path also carries a fixed product query parameter, so that
     * value goes with every request whatever the map holds.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=get_hearder&product=JSN-AL00a")
    fun getGradeSearchData(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<GradeSearchDataRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_area_share")
    fun shareRegistrationArea(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<RegisServiceShareRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_activity_list")
    fun getMatchList(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<MatchRsp>>

    /**
     * The registration list is parsed into GradeEvaluationRsp, not into a type named for
     * registrations.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_list_2")
    fun getRegistrationList(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<GradeEvaluationRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=activity_detail_intro_wap")
    fun getMatchDetail(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<MatchDetailRsp>>

    /**
     * 获取省份接口
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=get_provence")
    fun getProvence(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<ProvinceRsp>>

}
