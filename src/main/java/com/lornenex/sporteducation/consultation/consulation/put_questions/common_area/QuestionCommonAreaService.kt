/*
 * Retrofit contract for the public-question list: one POST to the consult API that takes a
 * prebuilt form body and returns a Flowable of BaseResult wrapping SelfPutQuestionsBean.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.common_area

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.consultation.consulation.put_questions.SelfPutQuestionsBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface QuestionCommonAreaService {

    @POST("index.php?m=api&c=consult&a=my_question_public_list")
    fun fetchPublicQuestions(@Body body: RequestBody): Flowable<BaseResult<SelfPutQuestionsBean>>
}
