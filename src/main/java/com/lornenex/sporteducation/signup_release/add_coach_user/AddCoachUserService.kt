/*
 * Retrofit declarations for the three add-coach endpoints, each a POST to index.php with the
 * target given as query parameters. Each returns a Flowable of BaseResult whose error, message and
 * data fields the presenter checks.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AddCoachUserService {

    //获取添加教练表单
    @POST("index.php?m=api&c=user&a=coach_add_form")
    fun getCoachAddForm(): Flowable<BaseResult<AddCoachUserBean>>

    //验证身份证号
    @POST("index.php?m=api&c=User&a=verify_coach_idcard")
    fun verifyCoachIdCard(@Body body: RequestBody): Flowable<BaseResult<AddCoachVerifyIDCardBean>>


    //提交入驻信息
    @POST("index.php?m=api&c=user&a=coach_add_action")
    fun addCoachUser(@Body body: RequestBody): Flowable<BaseResult<String>>

}
