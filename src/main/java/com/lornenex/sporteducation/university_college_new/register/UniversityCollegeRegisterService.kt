/*
 * Declares the Retrofit college authorization call, which POSTs a prebuilt request body and emits
 * a Flowable of BaseResult carrying a String.
 */
package com.lornenex.sporteducation.university_college_new.register

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UniversityCollegeRegisterService {
    @POST("/Api/Login/collegeAuth")
    fun collegeAuth(@Body body: RequestBody): Flowable<BaseResult<String>>
}
