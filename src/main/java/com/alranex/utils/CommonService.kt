/*
 * Declares a Retrofit endpoint that uploads one file as a multipart POST with a source text part,
 * returning an RxJava Observable of the wrapped upload result.
 */
package com.alranex.utils

import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CommonService {

    /**
     * 文件上传
     */
    @Multipart
    @POST("index.php?m=api&c=public&a=pic_upload")
    fun uploadPic(@Part("source") source: RequestBody,
                  @Part file: MultipartBody.Part): Observable<BaseResponse<CommonUploadRsp>>



}
