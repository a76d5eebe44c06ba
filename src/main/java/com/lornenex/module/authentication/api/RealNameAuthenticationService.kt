/*
 * Declares Retrofit POST endpoints for role authentication, two authentication submissions and
 * password recovery, each returning an RxJava Observable of BaseResponse. Routing sits in query
 * parameters on relative paths, so they resolve against the Retrofit base URL. Form calls send a
 * string field map, while both submission calls send a caller-built RequestBody.
 */
package com.lornenex.module.authentication.api

import com.lornenex.module.authentication.model.AccountBankSelectRsp
import com.lornenex.module.authentication.model.AccountBankSubmitRsp
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RealNameAuthenticationService {

    /**
     * Retrofit throws when a field map holds a null value, so every entry needs a string despite
     * the nullable type.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=renzheng&a=role_renzheng")
    fun requestRoleAuthentication(@FieldMap fieldMap: Map<String, String?>):Observable<BaseResponse<RealNameAuthenticationRsp>>


    @POST("index.php?m=api&c=renzheng&a=renzheng_g_action")
    fun submitAuthentication(@Body requestBody: RequestBody):Observable<BaseResponse<AddAuthenticationRsp>>

    @POST("index.php?m=api&c=renzheng&a=renzheng_e_action")
    fun submitAuthenticationSecond(@Body requestBody: RequestBody):Observable<BaseResponse<AddAuthenticationRsp>>


    //找回密码
    @FormUrlEncoded
    @POST("index.php?m=api&c=reg&a=get_find_pwd_info")
    fun getFindPasswordInfo(@FieldMap fieldMap: Map<String, String?>):Observable<BaseResponse<AccountBankSelectRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=reg&a=find_pwd_verify_info")
    fun verifyFindPasswordInfo(@FieldMap fieldMap: Map<String, String?>):Observable<BaseResponse<AccountBankSubmitRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=reg&a=find_pwd_face_verify")
    fun verifyFindPasswordFace(@FieldMap fieldMap: Map<String, String?>):Observable<BaseResponse<AccountBankSubmitRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=reg&a=find_pwd_up_action")
    fun submitFindPasswordUpdate(@FieldMap fieldMap: Map<String, String?>):Observable<BaseResponse<Any>>

}
