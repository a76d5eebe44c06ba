/*
 * Declares the Retrofit endpoints of the exam-release flow. Two calls fetch rank and evaluation
 * info from a raw request body and return Flowable BaseResult wrappers. One call fetches the
 * available areas as Observable BaseResponse data. Two calls submit the release form for different
 * server actions.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.module.swimming_register.model.AreasRsp
import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExamReleaseService {

    /**
     * 获取考评等级
     * @param body 请求体
     */
    @POST("index.php?m=api&c=grade&a=exam_release_get_rank")
    fun getExamReleaseRank(@Body body: RequestBody): Flowable<BaseResult<ExamReleaseLevelBean>>

    /**
     * 获取考评信息
     */
    @POST("index.php?m=api&c=grade&a=exam_release_get_info")
    fun getExamReleaseInfo(@Body body: RequestBody): Flowable<BaseResult<ExamReleaseBean>>

    /**
     * 获取可考评区域
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=exam_release_get_area")
    fun getExamReleaseArea(@FieldMap map: Map<String, String>): Observable<BaseResponse<AreasRsp>>


    /**
     * 提交考评信息
     * @param body 表单
     * @param exam_date 考评日期
     * @param exam_am_time 上午考评时间
     * @param exam_pm_time 下午考评时间
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=exam_release_action")
    fun submitExamRelease(@FieldMap body: Map<String, String>,
                          @Field("exam_date[]") exam_date: List<String>,
                          @Field("exam_am_time[]") exam_am_time: List<String>,
                          @Field("exam_pm_time[]") exam_pm_time: List<String>): Flowable<BaseResult<String>>


    /**
     * 提交考评信息
     * @param body 表单
     * @param exam_date 考评日期
     * @param exam_am_time 上午考评时间
     * @param exam_pm_time 下午考评时间
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=user_exam_release_action")
    fun submitUserExamRelease(
        @FieldMap body: Map<String, String>,
        @Field("exam_date[]") exam_date: List<String>,
        @Field("exam_am_time[]") exam_am_time: List<String>,
        @Field("exam_pm_time[]") exam_pm_time: List<String>
    ): Flowable<BaseResult<String>>

}
