/*
 * Retrofit POST for the exam release list: sends the given body as-is and parses the reply as
 * BaseResult holding ExamReleaseListBean.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ExamReleaseListService {
    /**获取考试发布列表*/
    @POST("index.php?m=api&c=grade&a=exam_release_list")
    fun fetchExamReleaseList(@Body body: RequestBody): Flowable<BaseResult<ExamReleaseListBean>>
}
