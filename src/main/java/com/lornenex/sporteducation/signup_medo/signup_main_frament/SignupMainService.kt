/*
 * Declares the POST endpoint that takes the presenter's form body and returns the signup list as a
 * Flowable of BaseResult.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SignupMainService {
    @POST("index.php?m=api&c=grade&a=baoming_list")
    fun getSignupMainList(@Body body: RequestBody): Flowable<BaseResult<SignupMainBean>>
}
