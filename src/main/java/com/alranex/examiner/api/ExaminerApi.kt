/*
 * Declares two Retrofit endpoints that POST the given map as form-encoded fields and return an
 * RxJava Observable of the response wrapped in BaseResponse.
 */
package com.alranex.examiner.api

import com.alranex.examiner.model.ExaminerCheckListRsp
import com.alranex.examiner.model.ExaminerListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExaminerApi {

    @FormUrlEncoded
    @POST("index.php?m=api&c=appser&a=kpy_line_train_baoming_list")
    fun getExaminerList(@FieldMap map: Map<String, String>): Observable<BaseResponse<ExaminerListRsp>>


    /**
     * Same call shape as the list endpoint above; only the action query value and the response
     * type differ.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=appser&a=kpy_line_train_list")
    fun getExaminerCheckList(@FieldMap map: Map<String, String>): Observable<BaseResponse<ExaminerCheckListRsp>>
}
