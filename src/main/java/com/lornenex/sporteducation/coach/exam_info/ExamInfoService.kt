/*
 * Retrofit endpoint that POSTs a request body the caller builds and emits the wrapped ExamInfoBean
 * result as a Flowable.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ExamInfoService {
    @POST("index.php?m=api&c=coach&a=my_baoming_info")
    fun fetchMyExamInfo(@Body body: RequestBody) : Flowable<BaseResult<ExamInfoBean>>

}
