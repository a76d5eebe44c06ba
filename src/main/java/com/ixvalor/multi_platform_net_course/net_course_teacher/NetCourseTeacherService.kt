/*
 * Declares the two form-body POST endpoints the presenter calls: organisation details arrive as an
 * Observable of BaseResponse, and teacher details as a Flowable of BaseResult.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface NetCourseTeacherService {

    @POST("index.php?m=api&c=NetCourse&a=jigou_detail")
    fun getCourseOrgData(@Body body: RequestBody): Observable<BaseResponse<NetCourseJigouBean>>

    @POST("index.php?m=api&c=NetCourse&a=teacher_detail")
    fun getCourseTeacherData(@Body body: RequestBody): Flowable<BaseResult<NetCourseTeacherBean>>

}
