/*
 * Retrofit endpoint for the rank header; each read of rankHeader yields a Flowable that sends the
 * POST with no body when subscribed.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.POST

interface GetSignupRankProjectService {
    @get:POST("index.php?m=api&c=grade&a=get_hearder")
    val rankHeader: Flowable<BaseResult<GetSignupRankProjectBean>>
}
