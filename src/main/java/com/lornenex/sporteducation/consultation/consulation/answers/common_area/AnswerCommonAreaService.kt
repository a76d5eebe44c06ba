/*
 * Retrofit interface that POSTs a raw body to the public answer list action and returns the parsed
 * BaseResult as a Flowable.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.common_area

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AnswerCommonAreaService {
    @POST("index.php?m=api&c=consult&a=my_answer_public_list")
    fun fetchPublicList(@Body body: RequestBody): Flowable<BaseResult<AnswerCommonAreaBean>>
}
