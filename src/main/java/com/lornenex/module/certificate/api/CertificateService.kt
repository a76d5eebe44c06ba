/*
 * Declares the Retrofit endpoints of the certificate module, covering certificate, course and exam
 * lists, detail, applying, exam ordering, certificate generation and file upload. Every call posts
 * to index.php, where the m, c and a query values choose the server action. Each returns an RxJava
 * Observable of the shared BaseResponse wrapper, so nothing is sent until it is subscribed. Form
 * calls take their fields as a string map, and uploadCertificateFile alone is multipart, pairing
 * text parts with one file part.
 */
package com.lornenex.module.certificate.api

import com.lornenex.module.certificate.model.CertificateCourseDetailRsp
import com.lornenex.module.certificate.model.CertificateCourseExamListRsp
import com.lornenex.module.certificate.model.CertificateCourseListRsp
import com.lornenex.module.certificate.model.CertificateCoursePayInfoRsp
import com.lornenex.module.certificate.model.CourseListRsp
import com.lornenex.module.certificate.model.GenerateCertiicateRsp
import com.http.BaseResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface CertificateService {
    /**
     * Like getCertificateList, this call goes to the user controller rather than NetCourse, but to
     * the net_course_certificate_my_list action.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=net_course_certificate_my_list")
    fun getMyCertificateList(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCourseListRsp>>

    /**
     * 考试下单
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_certificate_exam_order")
    fun createExamOrder(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCoursePayInfoRsp>>

    /**
     * 证书列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=net_course_certificate_list")
    fun getCertificateList(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCourseListRsp>>

    /**
     * 生成证书
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_generate_certificate")
    fun generateCertificate(@FieldMap params: Map<String, String>): Observable<BaseResponse<GenerateCertiicateRsp>>

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_certificate_course_list")
    fun getCertificateCourseList(@FieldMap params: Map<String, String>): Observable<BaseResponse<CourseListRsp>>

    /**
     * 上传证书文件
     */
    @Multipart
    @POST("index.php?m=api&c=NetCourse&a=net_course_generate_certificate_action")
    fun uploadCertificateFile(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
                              @Part filePic: MultipartBody.Part): Observable<BaseResponse<Any>>

    /**
     * 考试列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_certificate_exam_list")
    fun getCertificateExamList(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCourseExamListRsp>>

    /**
     * 证书详情
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_certificate_detail")
    fun getCertificateDetail(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCourseDetailRsp>>

    /**
     * 证书申请
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=NetCourse&a=net_course_certificate_apply")
    fun applyCertificate(@FieldMap params: Map<String, String>): Observable<BaseResponse<CertificateCoursePayInfoRsp>>
}
