/*
 * Declares the Retrofit endpoints for the registration flow, each a form-encoded POST to one
 * index.php route chosen by its query parameters. Every method takes a caller-built map of string
 * fields and returns an RxJava Observable that emits a BaseResponse around a typed payload, so the
 * request runs when the caller subscribes. Two methods post to the same verify route but parse the
 * reply into different models.
 */
package com.lornenex.module.swimming_register.api

import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp
import com.lornenex.module.swimming_register.model.LanQiuRsp
import com.lornenex.module.swimming_register.model.SubmitDataRsp
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SwimmingRegisterMainApi {
    /**
     * This posts to the get_baoming_info_2 route, which is separate from the get_baoming_info
     * route used by getBaomingInfo, and its reply is a BaoMingInfoRsp rather than an
     * ApplyUserInfoRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=get_baoming_info_2")
    fun getBaomingInfo2(@FieldMap fields: Map<String, String>): Observable<BaseResponse<BaoMingInfoRsp>>

    //报名前的验证请求
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_verify")
    fun verifyBaoming(@FieldMap fields: Map<String, String>): Observable<BaseResponse<SwimmRegDialogRsp>>


    /**
     * The reply has the same model as verifyBaomingExaminee, so both endpoints' results can be
     * handled by the same code.
     */
    @POST("index.php?m=api&c=grade&a=get_subject_info")
    @FormUrlEncoded
    fun getSubjectInfo(@FieldMap param: Map<String, String>): Observable<BaseResponse<ExamineeRegistrationBean.Data>>

    //考生报名前的验证请求
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_verify")
    fun verifyBaomingExaminee(@FieldMap fields: Map<String, String>): Observable<BaseResponse<ExamineeRegistrationBean.Data>>
    //用户认证相关信息请求
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=idcard_get_user_baoming_info")
    fun getApplyUserInfo(@FieldMap fields: Map<String, String>): Observable<BaseResponse<ApplyUserInfoRsp>>
    //提交报名数据
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_action_3")
    fun submitBaomingAction(@FieldMap fields: Map<String, String>): Observable<BaseResponse<SubmitDataRsp>>
    /**
     * The reply parses into LanQiuRsp, not a swimming-specific model.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=get_item_info")
    fun getItemInfo(@FieldMap fields: Map<String, String>): Observable<BaseResponse<LanQiuRsp>>
    /**
     * The caller's map supplies all identifying fields for the detail lookup.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=baoming_detail")
    fun getBaomingDetail(@FieldMap fields: Map<String, String>): Observable<BaseResponse<SwimmRegDetailRsp>>
    //获取个人报名信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=get_baoming_info")
    fun getBaomingInfo(@FieldMap fields: Map<String, String>): Observable<BaseResponse<ApplyUserInfoRsp>>
}
