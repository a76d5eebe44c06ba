/*
 * Declares the Retrofit POST call for question detail, which sends a ready-built form body and
 * emits the parsed result as an RxJava Flowable.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface CommonQuestionDetailService {
    @POST("index.php?m=api&c=consult&a=public_detail")
    fun fetchDetail(@Body formBody: RequestBody): Flowable<BaseResult<CommonQuestionDetailBean>>
}
