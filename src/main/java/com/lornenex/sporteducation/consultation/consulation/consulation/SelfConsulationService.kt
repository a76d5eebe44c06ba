/*
 * Retrofit endpoint that posts a prebuilt request body to the consult index list action and emits
 * the wrapped result.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SelfConsulationService {
    @POST("index.php?m=api&c=consult&a=consult_index_list")
    fun queryConsultIndexList(@Body requestBody: RequestBody): Flowable<BaseResult<SelfConsulationBean>>

}
