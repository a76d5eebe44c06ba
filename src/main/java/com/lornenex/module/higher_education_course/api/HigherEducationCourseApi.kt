/*
 * Declares the Retrofit endpoints for the higher-education course module. Each method is a
 * form-encoded POST whose body fields come entirely from the caller's map, so the caller must put
 * in every key the server expects. Responses come back as an RxJava Observable of BaseResponse
 * wrapping a typed payload. The paths share one index.php entry and differ only in their m, c and
 * a query values. Several endpoints reuse the same payload type, so one model parses their
 * results. As with any Retrofit Observable, no request is sent until something subscribes.
 */
package com.lornenex.module.higher_education_course.api

import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.CourseSpecialDataRsp
import com.lornenex.module.higher_education_course.model.CourseTeacherListRsp
import com.lornenex.module.higher_education_course.model.CourseTypeDataRsp
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationTopRsp
import com.lornenex.module.higher_education_course.model.LearningRecordRsp
import com.lornenex.module.higher_education_course.model.PaySpecialRsp
import com.lornenex.module.higher_education_course.model.SpecialDataRsp
import com.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 高校体育教育
 */

interface HigherEducationCourseApi {
    /**
     * 获取专业课程分类
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_type")
    fun getCourseTypes(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseTypeDataRsp>>
    /**
     * 根据类型获取视频列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_list_5_0")
    fun getCourseList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherEduCourseListRsp>>

    /**
     * 记录播放次数
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=view_num_action")
    fun recordViewNum(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * 专业视频更多
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=college&a=college_net_course_more")
    fun getCollegeCourseMore(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseLatelyRsp>>

    /**
     * Fetches the net_course_new_tj action. It returns the same CourseLatelyRsp payload as
     * getCollegeCourseMore and getCourseTeacherList, so one model handles the results of all
     * three.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_new_tj")
    fun getNewCourseRecommend(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseLatelyRsp>>

    /**
     * Fetches the recommend_course_list action. It shares HigherEduCourseListRsp with
     * getCourseList and with the view and order record lists, so their results can be handled the
     * same way.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=recommend_course_list")
    fun getRecommendCourseList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherEduCourseListRsp>>

    /**
     * 获取体育教育首页信息
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=sport_education_index")
    fun getSportEducationIndex(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherEducationTopRsp>>

    /**
     * Posts to the high_education_action action. Its payload type is HigherCourseUrlRsp, so the
     * result is handled apart from the list responses above.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=high_education_action")
    fun getHigherEducationAction(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherCourseUrlRsp>>

    /**
     * 查看记录
     */
    @FormUrlEncoded
    @POST(" index.php?m=api&c=NetCourse&a=course_view_record_list")
    fun getCourseViewRecordList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherEduCourseListRsp>>

    /**
     * 购买记录
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_order_record_list")
    fun getCourseOrderRecordList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<HigherEduCourseListRsp>>
    /**
     * 学习记录
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=net_course_learning_record_list")
    fun getLearningRecordList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<LearningRecordRsp>>

    /**
     * 获取专业体育教育专题列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_special")
    fun getCourseSpecial(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseSpecialDataRsp>>

    /**
     * 获取专业体育教育专题列表的课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_special_detail")
    fun getSpecialDetail(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<SpecialDataRsp>>


    /**
     * Posts to the course_special_open_learning action and returns a PaySpecialRsp payload. The
     * payload type is not shared with getCourseSpecial or getSpecialDetail, so its result is
     * parsed on its own.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_special_open_learning")
    fun getSpecialOpenLearning(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<PaySpecialRsp>>


    /**
     * 获取机构列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=course_jigou_list")
    fun getCourseJigouList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseJigouListRsp>>

    /**
     * 获取老师列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=teacher_list")
    fun getTeacherList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseTeacherListRsp>>

    /**
     * 获取专业体育教育课程下老师
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_teacher_list")
    fun getCourseTeacherList(@FieldMap hmaps: Map<String, String>): Observable<BaseResponse<CourseLatelyRsp>>

}
