/*
 * Declares the Retrofit POST endpoints for this screen, and each one takes a prebuilt request
 * body. Two paths appear twice: one version returns an Observable of BaseResponse and the other a
 * Flowable of BaseResult. The presenter calls the Flowable pair.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.signup.bean.VerifyActionRsp
import com.http.BaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AddKaopingUserService {

    @POST("index.php?m=api&c=grade&a=add_examiner_action")
    fun addExaminerActionResponse(@Body body: RequestBody): Observable<BaseResponse<Any>>
    @POST("index.php?m=api&c=grade&a=verify_examiner_action")
    fun verifyExaminerActionResponse(@Body body: RequestBody): Observable<BaseResponse<VerifyActionRsp>>
    @POST("index.php?m=api&c=grade&a=verify_examiner_idcard")
    fun verifyExaminerIdCardResponse(@Body body: RequestBody): Observable<BaseResponse<VerifyIdCardResultBean>>
    /**
     * Uses the same path as addExaminerActionResponse. The presenter reads only the error and
     * message fields, not this String payload.
     */
    @POST("index.php?m=api&c=grade&a=add_examiner_action")
    fun addExaminerActionResult(@Body body: RequestBody): Flowable<BaseResult<String>>
    @POST("index.php?m=api&c=grade&a=verify_examiner_idcard")
    fun verifyExaminerIdCard(@Body body: RequestBody): Flowable<BaseResult<VerifyIdCardResultBean>>
    @POST("index.php?m=api&c=grade&a=get_cooperation_info")
    fun getCooperationInfo(@Body body: RequestBody): Observable<BaseResponse<CooperationInfoRsp>>
}
