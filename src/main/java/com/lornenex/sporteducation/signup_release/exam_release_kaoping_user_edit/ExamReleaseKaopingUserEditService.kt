/*
 * Declares the two form-encoded POST endpoints used by the edit screen: one fetches the current
 * examiner data for a uid and apply_id, the other submits edits as a field map. Each response
 * comes wrapped in BaseResult inside a Flowable, which the presenter subscribes to.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExamReleaseKaopingUserEditService {
    /**
     * grade/exam_release_examiner_edit	获取是项目认证还是等级考试修改考评人员
     *
     * uid    string    用户uid
     * apply_id    string    报名id
     *
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=exam_release_examiner_edit")
    fun fetchEditData(
            @Field("uid") uid: String,
            @Field("apply_id") apply_id: String
    ): Flowable<BaseResult<ExamReleaseKaopingUserEditBean>>

    /**
     * grade/exam_release_examiner_edit_action	修改是项目认证还是等级考试考评人员
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=grade&a=exam_release_examiner_edit_action")
    fun submitEditAction(@FieldMap map:Map<String,String>): Flowable<BaseResult<String>>
}
