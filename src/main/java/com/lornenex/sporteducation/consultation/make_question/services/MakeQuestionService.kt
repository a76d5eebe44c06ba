/*
 * Declares two Retrofit POST endpoints on the consult API, each taking a prebuilt request body and
 * emitting a Flowable of BaseResult: one returns the question form data, the other the submission
 * result.
 */
package com.lornenex.sporteducation.consultation.make_question.services

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyResultBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MakeQuestionService {

    /**
     * The query string selects the server action; the path resolves against the base URL of the
     * Retrofit instance that creates this service.
     */
    @POST("index.php?m=api&c=consult&a=question_add")
    fun getMakeQuestionInfo(@Body body: RequestBody): Flowable<BaseResult<MakeQuestionBean>>

    @POST("index.php?m=api&c=consult&a=question_add_action")
    fun submitQuestion(@Body body: RequestBody): Flowable<BaseResult<PlaqueApplyResultBean>>


}
