/*
 * Declares the Retrofit endpoints for the adult-education sign-up flow, each posting to index.php
 * with the controller and action chosen in the query string. Calls return RxJava Observables whose
 * payload is wrapped in BaseResponse. Most calls send form fields from a string map. The get calls
 * fetch lists, fees and form definitions, and the two form actions send a caller-built RequestBody
 * and return the resulting sign-up id and order.
 */
package com.alranex.adulteducation.api

import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.TickerNumerListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdultEducationApi {

    /**
     * 成教项目列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=tycz_high_education_information_list")
    fun getAdultEducationPublicityList(@FieldMap param: Map<String, String>): Observable<BaseResponse<AdultEducationPublicityListRsp>>


    /**
     * 成教报名需要填写的列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=high_education_baoming_list")
    fun getSignUpList(@FieldMap param: Map<String, String>): Observable<BaseResponse<AdultEducationSignUpListRsp>>


    /**
     * 成教考试科目费用
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=high_education_college_hsd_list")
    fun getExamPrice(@FieldMap param: Map<String, String>): Observable<BaseResponse<ExamPriceRsp>>


    /**
     * 成教信息录入表单
     * 获取
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_form_one_list")
    fun getWordInfoEdit(@FieldMap param: Map<String, String>): Observable<BaseResponse<AdultEducationInfoEditRsp>>


    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_form_one_action")
    fun submitWordInfoEdit(@Body map: RequestBody): Observable<BaseResponse<AdultEducationInfoSubmitRsp>>



    /**
     * 成教信息录入表单二
     * 获取
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_form_two_list")
    fun getWordInfoEditTwo(@FieldMap param: Map<String, String>): Observable<BaseResponse<AdultEducationInfoEditRsp>>



    /**
     * Overloads submitWordInfoEditTwo by parameter type: this form-field variant posts to the same
     * form_two_list action as getWordInfoEditTwo and returns the form-definition type.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_form_two_list")
    fun submitWordInfoEditTwo(@FieldMap param: Map<String, String>): Observable<BaseResponse<AdultEducationInfoEditRsp>>


    /**
     * Adds a fixed v query parameter to the action URL and, like the form-one submit, sends the
     * caller's RequestBody as-is.
     */
    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_form_two_action&v=5.1.4")
    fun submitWordInfoEditTwo(@Body map: RequestBody): Observable<BaseResponse<AdultEducationInfoSubmitRsp>>


    /**
     * 具体报名详情
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=high_education_baoming_record_list")
    fun getBaoMineRecordList(@FieldMap param: Map<String, String>): Observable<BaseResponse<BaoMineRecordListRsp>>

    /**
     * 准考证录入列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=culture_high_education_ticket_number_list")
    fun getTicketNumerList(@FieldMap param: Map<String, String>): Observable<BaseResponse<TickerNumerListRsp>>



    /**
     * 高校 或者报名初审
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=HighEducation&a=culture_education_baoming_college_sh_list")
    fun getCultureColleageShList(@FieldMap map: Map<String, String>): Observable<BaseResponse<CultureColleageShListRsp>>

}
