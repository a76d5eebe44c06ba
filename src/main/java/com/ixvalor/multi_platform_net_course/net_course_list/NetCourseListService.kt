/*
 * Declares the Retrofit endpoint for the course list, which the presenter builds from the
 * alternate Retrofit instance.
 */
package com.ixvalor.multi_platform_net_course.net_course_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Describe: 网课列表service
 */
interface NetCourseListService {

    /**
     * The body carries uid and paging form fields; the reply wraps NetCourseListBean in
     * BaseResult.
     */
    @POST("index.php?m=api&c=NetCourse&a=course_list")
    fun fetchCourseList(@Body body: RequestBody): Flowable<BaseResult<NetCourseListBean>>
}
