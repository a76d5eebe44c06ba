/*
 * Declares the Retrofit endpoints for the sports single-recruit module. Each method posts to
 * index.php, where the query string picks a controller (danzhao or consult) and an action. Most
 * methods send a map built by the caller as form fields; danzhaoVerifyAction instead sends a
 * multipart body with files. Every call returns an RxJava Observable of BaseResponse, typed with
 * one of the module's response models, or with Any when the body is not mapped. The interface
 * keeps no state. Callers build the parameter maps, so the field names the server expects are set
 * by them and never checked here.
 */
package com.lornenex.module.sports_single_recruit.api

import com.lornenex.module.sports_single_recruit.model.AthleteNumbersRsp
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.FlowerInfoRsp
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.model.ReturnArrRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp
import com.lornenex.module.sports_single_recruit.model.TipContentRsp
import com.lornenex.module.sports_single_recruit.model.VerifyUrlRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

//体考单招
interface MySportsSingleRecritService {
    //直接提交图片识别
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=information_recognition")
    fun informationRecognition(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    //回答删除
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_answer_delete_action")
    fun consultAnswerDelete(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    //院校列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_college_list")
    fun consultCollegeList(@FieldMap params: Map<String, String>): Observable<BaseResponse<SpotsSingleRecritNetRsp>>

    //意向学校信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_add_info")
    fun consultAddInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<SportsSingleAddInfoRsp>>

    //单招弹框内容获取
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=index_alert")
    fun indexAlert(@FieldMap params: Map<String, String>): Observable<BaseResponse<TipContentRsp>>


    //院校详情
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_college_detail")
    fun consultCollegeDetail(@FieldMap params: Map<String, String>): Observable<BaseResponse<NetOrgDetailRsp>>


    /**
     * Sends the caller's fields to the consult controller's college_flower_pay action and maps the
     * reply body to FlowersPayRsp using the converter set on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=college_flower_pay")
    fun collegeFlowerPay(@FieldMap params: Map<String, String>): Observable<BaseResponse<FlowersPayRsp>>


    //获取用户余额
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=flower_get_info")
    fun flowerGetInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<FlowerInfoRsp>>

    /**
     * This is a separate action from consultQuestionAdminDelete further down, which targets
     * consult_question_admin_delete_action. The body is untyped (Any), so callers can only inspect
     * the BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_question_delete_action")
    fun consultQuestionDelete(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Fetches a single question. Whatever identifies that question must be in the map, and the
     * reply is mapped to QuestionDetailRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_question_detail")
    fun consultQuestionDetail(@FieldMap params: Map<String, String>): Observable<BaseResponse<QuestionDetailRsp>>

    //花费列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=flower_list")
    fun flowerList(@FieldMap params: Map<String, String>): Observable<BaseResponse<FlowersListRsp>>


    /**
     * Shares the consult_add prefix with consultAddInfo, which returns SportsSingleAddInfoRsp.
     * This action returns an untyped body.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_add_action")
    fun consultAddAction(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Reads from the danzhao controller. The reply is an AthleteNumbersRsp: a nullable list of
     * NumberData and a tips_content string.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=get_number_info")
    fun getNumberInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<AthleteNumbersRsp>>

    /**
     * The result is untyped (Any), so success or failure can only be read from the BaseResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_question_top")
    fun consultQuestionTop(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Calls the danzhao get_lip_language action and maps the reply to ReturnArrRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=get_lip_language")
    fun getLipLanguage(@FieldMap params: Map<String, String>): Observable<BaseResponse<ReturnArrRsp>>

    @Multipart
    @POST("index.php?m=api&c=danzhao&a=danzhao_verify_action")
    fun danzhaoVerifyAction(@Part files: List<MultipartBody.Part>, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<BaseResponse<Any>>

    /**
     * Answers are posted here and removed through consultAnswerDelete near the top. Both return
     * untyped bodies.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_answer_action")
    fun consultAnswerAction(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    //获取授权动作
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=danzhao_verify_auth_code")
    fun danzhaoVerifyAuthCode(@FieldMap params: Map<String, String>): Observable<BaseResponse<VerifyUrlRsp>>

    //体考单招验证清空
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=danzhao_verify_clear")
    fun danzhaoVerifyClear(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    //体考单招 问题删除
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_question_admin_delete_action")
    fun consultQuestionAdminDelete(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    //体考单招问答列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=consult&a=consult_question_list")
    fun consultQuestionList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ConsultQuestionListRsp>>

    //体考单招结果信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=danzhao&a=danzhao_verify")
    fun danzhaoVerify(@FieldMap params: Map<String, String>): Observable<BaseResponse<SportsSingleRecritInfoRsp>>


}
