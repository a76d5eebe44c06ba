/*
 * Declares the POST that sends the form body and emits the wrapped college page as an RxJava
 * Flowable.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SelfSchoolService {
    @POST("index.php?m=api&c=consult&a=college_list")
    fun fetchCollegeList(@Body build: RequestBody):Flowable<BaseResult<SelfSchoolBean>>
}
