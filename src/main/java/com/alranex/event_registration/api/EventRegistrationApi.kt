/*
 * Declares the form-posting endpoints for event registration: organisation info, group info and
 * list, participant info, form, add, delete and payment, plus a download list and an ID card
 * lookup. Every method sends a form-url-encoded POST to index.php, resolved against the Retrofit
 * base URL. The m, c and a query parameters pick the server action, and the caller's string map is
 * sent as the form fields. Most methods return an RxJava Observable of BaseResponse, which sends
 * its request only when subscribed.
 */
package com.alranex.event_registration.api

import com.alranex.event_registration.model.EcentUserInfoAddPayRsp
import com.alranex.event_registration.model.EcentUserInfoAddRsp
import com.alranex.event_registration.model.EveentDownloadRsp
import com.alranex.event_registration.model.EventGroupInfoRsp
import com.alranex.event_registration.model.EventGroupListRsp
import com.alranex.event_registration.model.EventOrgInfoRsp
import com.alranex.event_registration.model.EventSubmitRsp
import com.alranex.event_registration.model.EventUserInfoRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The type argument of BaseResponse sets how each reply body is parsed. submitGroupInfo,
 * submitAddUserInfo and deleteAddUserInfo use Any, so their payload stays untyped.
 * idcardGetAddUserInfo instead returns a raw Call of ResponseBody, which the caller must execute
 * or enqueue and then parse itself. Each map entry becomes one form field, so every value must
 * already be a string.
 */
interface EventRegistrationApi {
    /**
     * 活动报名
     */
    /**
     * 获取活动机构信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_jg_info")
    fun getEventOrgInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<EventOrgInfoRsp>>

    /**
     * 提交活动机构信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_jg_info_action")
    fun submitEventOrgInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<EventSubmitRsp>>

    /**
     * 获取活动分组信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_group_info")
    fun getGroupInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<EventGroupInfoRsp>>

    /**
     * 提交活动分组信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_event_group_info_action")
    fun submitGroupInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<Any>>

    /**
     * 获取活动分组列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_group_list")
    fun getGroupList(@FieldMap map: Map<String, String>):Observable<BaseResponse<EventGroupListRsp>>

    /**
     * 获取活动用户信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_user_info")
    fun getUserInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<EventUserInfoRsp>>

    /**
     * 获取人员信息表单
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_user_form")
    fun getAddUserInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<EcentUserInfoAddRsp>>

    /**
     * 提交人员信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_user_add_action")
    fun submitAddUserInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<Any>>

    /**
     * 删除人员信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_get_event_user_delete_action")
    fun deleteAddUserInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<Any>>

    /**
     * 获取活动下载信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=download_baoming_list")
    fun getDownloadList(@FieldMap map: Map<String, String>):Observable<BaseResponse<EveentDownloadRsp>>

    /**
     * 活动支付
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=event_baoming_user_pay_action")
    fun payAddUserInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<EcentUserInfoAddPayRsp>>

    /**
     * 获取身份证信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=activity&a=idcard_get_info")
    fun idcardGetAddUserInfo(@FieldMap map: Map<String, String>): Call<ResponseBody>
}
