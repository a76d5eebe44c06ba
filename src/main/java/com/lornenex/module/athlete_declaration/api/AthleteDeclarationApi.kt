package com.lornenex.module.athlete_declaration.api

import com.lornenex.module.athlete_declaration.model.ApplyDetailitemData
import com.lornenex.module.athlete_declaration.model.ApplyDetailitemStrData
import com.lornenex.module.athlete_declaration.model.ApplyExplainListRsp
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.AthDetaiItemRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.model.HeaderInfoRsp
import com.lornenex.module.athlete_declaration.model.NationalTeamRsp
import com.lornenex.module.athlete_declaration.model.RegisterInfoRsp
import com.lornenex.module.course.model.CourseUploadRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 选手团队需要的Api
 */
interface AthleteDeclarationApi {
    /**
     * 注册信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=get_reg_info")
    fun getRegisterInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<RegisterInfoRsp>>

    /**
     * 保存注册信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=reg_action")
    fun submitInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 首页-头部信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_index_header")
    fun getHeaderInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<HeaderInfoRsp>>

    /**
     * 申报赛事一键申报
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=onekey_apply_action")
    fun onekey_apply_action(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplysubjectinfoRsp>>

    /**
     * 申报赛事一键补充
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=onekey_apply_action")
    fun onekey_one_action(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplysubjectinfoRsp>>

    /**
     * 申报赛事信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=get_apply_subject_info")
    fun getApplysubjectinfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplysubjectinfoRsp>>

    /**
     * 添加申报赛事信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_subject_add_action")
    fun submitsubjectinfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 修改添加申报赛事报名信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_subject_detail_action")
    fun submitApplysubjectinfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 删除申报赛事报名信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_subject_detail_del_action")
    fun deleteApplysubjectinfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 获取申请记录列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_list")
    fun getApplyList(@FieldMap map: Map<String, String>): Observable<BaseResponse<FooterListInfoRsp>>

    /**
     * 申报详情类型项
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_detail_list")
    fun applyDetailList(@FieldMap map: Map<String, String>): Observable<BaseResponse<AthDetaiItemRsp>>

    /**
     * 申报说明
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_explain_list")
    fun applyExplainList(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplyExplainListRsp>>

    /**
     * 获取申报赛事报名信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=get_apply_subject_detail_info")
    fun get_apply_subject_detail_info(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplyDetailitemData>>

    /**
     * 获取申报赛事报名子级信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=get_backfill_info")
    fun get_backfill_info(@FieldMap map: Map<String, String>): Observable<BaseResponse<ApplyDetailitemStrData>>

    /**
     * 删除申报赛事照片
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_detail_photo_del")
    fun applyDetailPhotoDel(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 申报列表复制
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_cpoy_list")
    fun apply_cpoy_list(@FieldMap map: Map<String, String>): Observable<BaseResponse<FooterListInfoRsp>>

    /**
     * 申报列表-申报提交
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_submit_action")
    fun applySubmitAction(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 申报列表-不使用
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=apply_not_used")
    fun applyNotUsed(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     *国家队认证
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=ydysp&a=get_national_team")
    fun getNationalTeam(@FieldMap map: Map<String, String>): Observable<BaseResponse<NationalTeamRsp>>

    /**
     * 照片上传
     */
    @Multipart
    @POST("index.php?m=api&c=public&a=pic_upload")
    fun uploadPic(@Part("source") managerId: RequestBody, @Part() file: MultipartBody.Part):
            Observable<BaseResponse<CourseUploadRsp>>

}
