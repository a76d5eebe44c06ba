package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PrimaryExamInfoService {
    /** The primary coach's exam info (form: uid). */
    @POST("index.php?m=api&c=coach&a=primary_baoming_info")
    fun fetchExamInfo(@Body body: RequestBody): Flowable<BaseResult<PrimaryExamInfoBean>>

    /** Certificate and skill of one signed-up project (form: uid, project). */
    @POST("index.php?m=api&c=coach&a=primary_baoming_item_info")
    fun fetchExamItemInfo(@Body body: RequestBody): Flowable<BaseResult<PrimaryExamItemInfoRsp>>
}
