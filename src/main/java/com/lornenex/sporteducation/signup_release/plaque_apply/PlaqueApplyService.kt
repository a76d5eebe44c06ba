/*
 * Declares the two POST endpoints the presenter calls, each taking a prebuilt form body and
 * returning a Flowable of BaseResult around the list bean or the submission result bean.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PlaqueApplyService {
    @POST("index.php?m=api&c=grade&a=plaque_apply_list")
    fun fetchPlaqueApplyList(@Body body: RequestBody): Flowable<BaseResult<PlaqueApplyBean>>

    @POST("index.php?m=api&c=grade&a=plaque_apply_action")
    fun submitPlaqueApplyAction(@Body body: RequestBody): Flowable<BaseResult<PlaqueApplyResultBean>>
}
