/*
 * Declares a Retrofit API whose every endpoint is a POST to the same index.php script, with the m,
 * c and a query parameters choosing the server action. Every call returns an RxJava Observable of
 * BaseResponse wrapping a typed model. Write actions (add, delete, submit) use Any, so their
 * payload is not parsed into a model. All methods but one send a flat string map as form fields.
 * submitOrgVerifyAction instead takes a caller-built RequestBody, so the caller chooses its
 * encoding and content type.
 */
package com.lornenex.module.user_space.api

import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.SkillLevelListRsp
import com.lornenex.module.user_space.model.TeenAgerListARsp
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp
import com.lornenex.module.user_space.model.VideoListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserSpaceVideoService {
    /***用户视频列表    ****/
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=video_list")
    fun fetchVideoList(@FieldMap params: Map<String, String>): Observable<BaseResponse<VideoListRsp>>

    /***通知列表    ****/
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=notice_list")
    fun fetchNoticeList(@FieldMap params: Map<String, String>): Observable<BaseResponse<NoticeListDataRsp>>

    /*** 机构认证信息 */
    @FormUrlEncoded
    @POST("index.php?m=api&c=renzheng&a=jg_renzheng")
    fun fetchOrgIdenInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<OrgIdenInfoRsp>>

    /*** 青少年列表A */
    @FormUrlEncoded
    @POST("index.php?m=api&c=teenager&a=teenager_list_1")
    fun fetchTeenagerListOne(@FieldMap params: Map<String, String>): Observable<BaseResponse<TeenAgerListARsp>>

    /*** 青少年列表B */
    @FormUrlEncoded
    @POST("index.php?m=api&c=teenager&a=teenager_list_2")
    fun fetchTeenagerListTwo(@FieldMap params: Map<String, String>): Observable<BaseResponse<TeenAgerLsitBRsp>>

    /*** 青少年列表C */
    @FormUrlEncoded
    @POST("index.php?m=api&c=teenager&a=teenager_list_3")
    fun fetchTeenagerListThree(@FieldMap params: Map<String, String>): Observable<BaseResponse<TeenAgerLsitBRsp>>

    /*** 发布通知    ***/
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=notice_add_action")
    fun addNotice(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /*** 删除消息    ***/
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=notice_delete")
    fun deleteNotice(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /*** 删除视频    ***/
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=video_delete")
    fun deleteVideo(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 提交机构认证
     * @param body RequestBody
     */
    @POST("index.php?m=api&c=renzheng&a=jg_renzheng_action")
    fun submitOrgVerifyAction(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 获取技能水平列表
     * @param params MutableMap<String, String>
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=skill_level_list")
    fun fetchSkillLevelList(@FieldMap params: Map<String, String>): Observable<BaseResponse<SkillLevelListRsp>>
}
