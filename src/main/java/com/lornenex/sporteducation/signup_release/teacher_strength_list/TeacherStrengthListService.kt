/*
 * Declares the two endpoints this screen posts to. Both take a raw RequestBody, so field names
 * come only from what the caller builds. The delete call returns a plain String payload, and the
 * list call returns TeacherStrengthListBean.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TeacherStrengthListService {
    /*
    * 删除教练
    * uid
    * teacher_id
     */
    @POST("index.php?m=api&c=user&a=delete_coach_action")
    fun deleteCoachAction(
            @Body body: RequestBody
    ): Flowable<BaseResult<String>>

    /*
    * 获取教练列表
    * uid
    * page
    * page_size
     */
    @POST("index.php?m=api&c=User&a=teacher_list")
    fun getTeacherList(
            @Body body: RequestBody
    ): Flowable<BaseResult<TeacherStrengthListBean>>
}
