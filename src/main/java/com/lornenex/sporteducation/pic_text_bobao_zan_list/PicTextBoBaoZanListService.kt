/*
 * Declares the single endpoint the presenter calls: a form-encoded POST with five string fields,
 * answered by an Observable of BaseResult wrapping PicTextBoBaoZanListBean.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PicTextBoBaoZanListService {
    /**
     * This relative path, including its query string and trailing ampersand, is resolved against
     * the base URL of the Retrofit instance that creates the service.
     */
    @POST("index.php?m=api&c=bobao&a=bobao_zan_all&")
    @FormUrlEncoded
    fun fetchZanList(
        @Field("bobao_id") boBaoId: String, @Field
        ("bobao_arc_id") boBaoArcId: String,
        @Field("uid") uid: String,
        @Field("page") page: String,
        @Field("page_size") pageSize: String
    ): Observable<BaseResult<PicTextBoBaoZanListBean>>
}
