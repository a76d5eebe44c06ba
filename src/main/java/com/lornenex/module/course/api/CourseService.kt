/*
 * Declares the course module's Retrofit endpoints, all on one PHP entry script that picks its
 * handler from the m, c and a query parameters. Most calls are form-encoded POSTs whose fields
 * come from a string map the caller builds. Each returns an RxJava Observable wrapping the
 * server's BaseResponse envelope around a typed payload, or Any where no payload type is declared.
 * The two upload calls send multipart bodies instead, with a source part followed by one or two
 * file parts. A request is only made once the returned Observable is subscribed.
 */
package com.lornenex.module.course.api

import com.lornenex.module.course.model.CommentPicListRsp
import com.lornenex.module.course.model.CoureseUpdateDataRsp
import com.lornenex.module.course.model.CourseAddRsp
import com.lornenex.module.course.model.CourseCenterRsp
import com.lornenex.module.course.model.CourseCommentListRsp
import com.lornenex.module.course.model.CourseDetailRsp
import com.lornenex.module.course.model.CourseLikeHistoryRsp
import com.lornenex.module.course.model.CourseListRsp
import com.lornenex.module.course.model.CourseProjectItemRsp
import com.lornenex.module.course.model.CoursePurHistoryRsp
import com.lornenex.module.course.model.CourseSignUpDetailRsp
import com.lornenex.module.course.model.CourseSignUpRsp
import com.lornenex.module.course.model.CourseSubmitRsp
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.course.model.CourseUploadVideoRsp
import com.lornenex.module.course.model.CourseUserListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Field names are not fixed here: each FieldMap call sends exactly the map's entries, so the
 * caller must supply every parameter the server action expects, and Retrofit rejects a null key or
 * value. Paths are relative and resolve against the base URL of the Retrofit instance that creates
 * this service. The three collection endpoints and both uploads go to the public controller rather
 * than course. uploadVideo sends the source part, then the video part, then the picture part,
 * while uploadPic sends a single file part.
 */
interface CourseService {

    /**
     * 课程评论列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=comment_list")
    fun getCommentList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseCommentListRsp>>

    /**
     * 编辑课程
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_edit")
    fun editCourse(@FieldMap map:Map<String,String>): Observable<BaseResponse<CoureseUpdateDataRsp>>

    /**
     * 空间课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=space_course_list")
    fun getSpaceCourseList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseListRsp>>

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_detail")
    fun getCourseDetail(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseDetailRsp>>

    /**
     * 课程分享记录
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_share_record")
    fun recordCourseShare(@FieldMap map:Map<String,String>): Observable<BaseResponse<Any>>

    /**
     * 报名过的课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_baoming_list")
    fun getCourseSignUpList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseSignUpRsp>>

    /**
     * 购买过的课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=buy_record_list")
    fun getBuyRecordList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CoursePurHistoryRsp>>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=cancel_collection")
    fun cancelCollection(@FieldMap map:Map<String,String>): Observable<BaseResponse<Any>>

    /**
     * 添加课程评论
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=add_comment_action")
    fun addComment(@FieldMap map:Map<String,String>): Observable<BaseResponse<Any>>

    /**
     * 课程修改
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_edit_action")
    fun submitCourseEdit(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseAddRsp>>

    /**
     * 课程评论的图片列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=comment_photo_list")
    fun getCommentPicList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CommentPicListRsp>>

    /**
     * 课程评论回复
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=business_comment_reply")
    fun replyBusinessComment(@FieldMap map:Map<String,String>): Observable<BaseResponse<Any>>

    /**
     * 提交课程报名
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_baoming_action")
    fun submitCourseSignUp(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseSubmitRsp>>

    /**
     * 课程报名详情信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_baoming_detail")
    fun getCourseSignUpDetail(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseSignUpDetailRsp>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=collection_action")
    fun toggleCollection(@FieldMap map:Map<String,String>): Observable<BaseResponse<Any>>

    /**
     * 课程修改状态
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=product_status_set")
    fun setProductStatusRemote(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * 课程评论点赞
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=comment_zan")
    fun likeComment(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 上传视频资源
     */
    @Multipart
    @POST("index.php?m=api&c=public&a=video_upload")
    fun uploadVideo(
        @Part("source") body: RequestBody,
        @Part file: MultipartBody.Part,
        @Part picFile: MultipartBody.Part
    ): Observable<BaseResponse<CourseUploadVideoRsp>>

    /**
     * 点赞过的课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=collection_list")
    fun getCollectionList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseLikeHistoryRsp>>

    /**
     * 课程添加
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_add")
    fun addCourse(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseAddRsp>>

    /**
     * 课程中心列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_conter_list")
    fun getCourseCenterList(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseCenterRsp>>

    /**
     * 上传图片
     */
    @Multipart
    @POST("index.php?m=api&c=public&a=pic_upload")
    fun uploadPic(
        @Part("source") body: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<BaseResponse<CourseUploadRsp>>

    /**
     * 课程项目
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=get_course_info")
    fun getCourseInfo(@FieldMap map:Map<String,String>): Observable<BaseResponse<CourseProjectItemRsp>>

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=course&a=course_list")
    fun getCourseList(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<CourseUserListRsp>>

}
