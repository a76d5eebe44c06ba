/*
 * Declares the Retrofit POST endpoints for the paged course list, sent with a request body, and
 * for course types, sent with none. Both return RxJava Flowables.
 */
package com.lornenex.sporteducation.coach.higher_education

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HigherEducationService {

    @POST("index.php?m=api&c=culture&a=high_education_list")
    fun getHigherEducationList(@Body reqBody: RequestBody): Flowable<BaseResult<HigherEducationBean>>

    @POST("index.php?m=api&c=culture&a=education_class_type")
    fun getClassTypes(): Flowable<BaseResult<HigherEduTypeBean>>

}
