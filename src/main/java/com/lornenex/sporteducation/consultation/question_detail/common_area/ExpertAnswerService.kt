/*
 * Declares the Retrofit POST that sends an expert answer as a raw request body and emits the
 * server's BaseResult as a Flowable.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ExpertAnswerService {
    @POST("index.php?m=api&c=consult&a=expert_answer_action")
    fun postExpertAnswer(@Body body:RequestBody): Flowable<BaseResult<String>>
}
