/*
 * Declares the POST call for the expert-answer list. The caller builds the form body, and the
 * reply comes as a Flowable of BaseResult.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AnswerExpertAreaService {
    @POST("index.php?m=api&c=consult&a=my_answer_expert_list")
    fun fetchMyAnswerExpertList(@Body requestBody: RequestBody): Flowable<BaseResult<AnswerExpertAreaBean>>
}
