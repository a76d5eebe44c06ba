/*
 * Declares the login-module Retrofit endpoints; the IM signature call yields a Single, and the
 * others yield Observables of BaseResponse.
 */
package com.lornenex.sporteducation.login

import com.lornenex.baselib.beans.VersionDataRsp
import com.lornenex.module.newlogin.NewLoginInRsp
import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    /**
     * Sends the uid as a form field and emits exactly one result or an error.
     */
    @POST("index.php?m=api&c=public&a=tencent_im_gensig")
    @FormUrlEncoded
    fun getImUserSig(
        @Field("uid") uid: String
    ): Single<BaseResult<LoginGetIMUsersigBean>>

    /**
     * Relative to the Retrofit base URL, the API setting (BaseUrls), like the other calls.
     */
    @POST("index.php?m=napi&c=index&a=seucn_app_tips")
    @FormUrlEncoded
    fun getAppTips(@FieldMap map: Map<String, String>): Observable<BaseResponse<VersionDataRsp>>

    //版本检测
    @POST("index.php?m=api&c=index&a=app_version_index")
    @FormUrlEncoded
    fun getAppVersion(@FieldMap map: Map<String, String>): Observable<BaseResponse<VersionDataRsp>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @POST("/Api/Login/login_check")
    @FormUrlEncoded
    fun loginCheck(@FieldMap map: Map<String, String>): Observable<BaseResponse<NewLoginInRsp>>

    /**
     * Takes no parameters and is not form-encoded; the result is parsed as SingTimeBean.
     */
    @POST("index.php?m=api&c=public&a=time")
    fun getServerTime():Observable<BaseResponse<SingTimeBean>>
}
