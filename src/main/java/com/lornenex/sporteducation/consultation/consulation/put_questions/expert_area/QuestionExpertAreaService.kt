/*
 * Declares the POST that fetches the expert-area question list; the caller builds the whole form
 * body, and the reply is a Flowable of BaseResult wrapping ExpertAreaBean.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface QuestionExpertAreaService{
    @POST("index.php?m=api&c=consult&a=my_question_expert_list")
    fun getMyQuestionExpertList(@Body body: RequestBody)
            : Flowable<BaseResult<ExpertAreaBean>>
}
