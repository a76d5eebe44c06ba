/*
 * Retrofit declarations for three registration POST calls whose paths are relative to the client's
 * base URL. Each call sends a RequestBody built by the caller and returns an RxJava Flowable of
 * BaseResult, typed String, VerifyChildIDCardBean or VerifyParentBean.
 */
package com.lornenex.sporteducation.signup_register

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterService {
    @POST("index.php?m=api&c=reg&a=qing_bd_guardian_reg_action")
    fun parentRegisterChild(@Body requestBody: RequestBody): Flowable<BaseResult<String>>

    @POST("index.php?m=api&c=reg&a=verify_qing_idcard")
    fun verifyChildIdCard(@Body requestBody: RequestBody): Flowable<BaseResult<VerifyChildIDCardBean>>

    @POST("index.php?m=api&c=reg&a=verify_guardian_idcard")
    fun verifyParentIdCard(@Body requestBody: RequestBody): Flowable<BaseResult<VerifyParentBean>>

}
