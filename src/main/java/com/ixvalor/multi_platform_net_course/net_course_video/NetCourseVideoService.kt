/*
 * Retrofit interface for the course video endpoints, each a POST to index.php with the target
 * action in the query string. Five methods send a form-encoded field map and return an Observable
 * of BaseResponse, which the presenter unwraps with RxUtils.transformResponse. Three take a
 * prebuilt RequestBody and return a Flowable of BaseResult, whose error, message and data the
 * caller checks itself.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import com.ixvalor.multi_platform_net_course.net_course_video.time.RecommendListRsp
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NetCourseVideoService {

    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_tj_special_list")
    fun fetchRecommendList(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<RecommendListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_comment_list")
    fun fetchCommentList(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<NetCourseCommentListRsp>>

    /**
     * This one targets the public controller, while every other endpoint here goes to NetCourse.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=time")
    fun fetchCommentTime(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<CommentTimeRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_comment_add_action")
    fun addCourseComment(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_learning_record")
    fun addLearningRecord(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<Any>>

    @POST("index.php?m=api&c=NetCourse&a=course_hour_list")
    fun fetchCourseHourList(
        @Body body: RequestBody
    ): Flowable<BaseResult<NetCourseVideoBean>>

    @POST("index.php?m=api&c=NetCourse&a=course_hour_view")
    fun fetchCourseHourView(
        @Body body: RequestBody
    ): Flowable<BaseResult<String>>

    /**
     * The data type is nullable, matching the presenter's null check before onOpenVideoLearResult.
     */
    @POST("index.php?m=api&c=NetCourse&a=open_learning")
    fun openLearning(
        @Body body: RequestBody
    ): Flowable<BaseResult<OpenVideoLearBean?>>
}
