/*
 * Declares the Retrofit endpoints for listing, adding and deleting examiners, each a POST whose
 * query string picks the action. Most take a prebuilt RequestBody and return a Flowable of
 * BaseResult. teacherAddExaminer instead encodes a map as form fields and returns an Observable of
 * BaseResponse for use with BaseObserver.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KaopingUserListService {

    @POST("index.php?m=api&c=grade&a=add_examiner_list")
    fun getExaminerList(@Body formBody: RequestBody): Flowable<BaseResult<KaopingUserListBean?>>

    @POST("index.php?m=api&c=grade&a=teacher_add_examiner_list")
    fun getTeacherExaminerList(@Body formBody: RequestBody): Flowable<BaseResult<KaopingUserListBean?>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=teacher_add_examiner")
    fun teacherAddExaminer(@FieldMap formBody: Map<String, String>): Observable<BaseResponse<Any>>

    @POST("index.php?m=api&c=grade&a=add_examiner")
    fun addExaminer(@Body formBody: RequestBody): Flowable<BaseResult<String?>>

    @POST("index.php?m=api&c=grade&a=examiner_delete_action")
    fun deleteExaminer(@Body formBody: RequestBody): Flowable<BaseResult<String?>>
}
