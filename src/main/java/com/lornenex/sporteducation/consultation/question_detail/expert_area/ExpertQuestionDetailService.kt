/*
 * Retrofit contract for the expert-detail call: the presenter's form body is POSTed, and the
 * wrapped result is emitted through a Flowable.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ExpertQuestionDetailService {
    @POST("index.php?m=api&c=consult&a=expert_detail")
    fun fetchExpertDetail(@Body request : RequestBody):Flowable<BaseResult<ExpertQuestionDetailBean>>

}
