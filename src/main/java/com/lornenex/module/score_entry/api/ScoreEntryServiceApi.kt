/*
 * Declares the score-entry server calls as Retrofit POST endpoints, each returning an RxJava
 * Observable of BaseResponse whose data type matches the call. Every call except uploadPic is
 * form-encoded and takes its request fields as a map built by the caller, so the parameter names
 * live with the callers. uploadPic sends a multipart body instead.
 */
package com.lornenex.module.score_entry.api

import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.score_entry.model.ScoreEntryPicListRsp
import com.lornenex.module.score_entry.model.ScoreEntryStudentListRsp
import com.lornenex.module.score_entry.model.ScoreLEntryistRsp
import com.lornenex.module.score_entry.model.ScoreNewEntryListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ScoreEntryServiceApi {
    // 科目对应人员列表
    @POST("index.php?m=api&c=user&a=score_examinee_list")
    @FormUrlEncoded
    fun getScoreExamineeList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ScoreEntryStudentListRsp>>

    // 上传成绩文件
    @POST("index.php?m=api&c=user&a=score_pic_action")
    @FormUrlEncoded
    fun uploadScorePics(@FieldMap params: Map<String, String>,@Field("pic[]") pics: List<String>): Observable<BaseResponse<Any>>

    // 成绩文件列表
    @POST("index.php?m=api&c=user&a=score_pic_list")
    @FormUrlEncoded
    fun getScorePicList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ScoreEntryPicListRsp>>


    // 学生管理-单独录入成绩
    @POST("index.php?m=api&c=user&a=entry_score_list")
    @FormUrlEncoded
    fun getEntryScoreList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ScoreLEntryistRsp>>

    // 新增项目-录入项目成绩
    @POST("index.php?m=api&c=user&a=score_new_entry_list")
    @FormUrlEncoded
    fun getNewEntryScoreList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ScoreNewEntryListRsp>>

    // 新增项目-保存项目成绩
    @POST("index.php?m=api&c=user&a=subject_new_score_action")
    @FormUrlEncoded
    fun submitNewScore(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * The source part is a RequestBody sent as given. The file part carries its own form name and
     * filename, and the reply is parsed as CourseUploadRsp.
     */
    @POST("index.php?m=api&c=public&a=pic_upload")
    @Multipart
    fun uploadPic(@Part("source") source: RequestBody, @Part file: MultipartBody.Part): Observable<BaseResponse<CourseUploadRsp>>
}
