/*
 * Declares the examiner-list endpoint as a POST. Its body is the caller's prebuilt form, and it
 * returns a Flowable of BaseResult wrapping KaopingUserListBean.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListBean
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ExamReleaseKaopingUserService {

    /**
     * 新增打分老师选择页面
     */
    @POST("index.php?m=api&c=grade&a=exam_release_add_examiner_list")
    fun fetchExaminerList(@Body requestBody: RequestBody): Flowable<BaseResult<KaopingUserListBean>>
}
