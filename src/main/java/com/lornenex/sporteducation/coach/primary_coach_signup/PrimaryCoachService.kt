package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.module.primary_sign_up.model.PrimarySignUpRsp
import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: 教练岗报名接口API
 */
interface PrimaryCoachService {

    /**
     * 获取报名参数（提交前的参数）
     */
    @POST("index.php?m=api&c=coach&a=baoming_select_info")
    fun getSignUpOptions(@Body requestBody: RequestBody): Flowable<BaseResult<PrimaryCoachSignupBean>>

    /**
     * 初始化报名（点击“报名”后的接口）
     */
    @POST("index.php?m=api&c=coach&a=baoming_select_info")
    fun getSignUpInfo(@Body requestBody: RequestBody): Flowable<BaseResult<PrimarySignUpRsp>>

    /**
     * 提交报名
     */
    @POST("index.php?m=api&c=coach&a=baoming_add")
    fun submitSignUp(@Body requestBody: RequestBody): Flowable<BaseResult<PrimaryCoachSubmitResultBean>>

}
