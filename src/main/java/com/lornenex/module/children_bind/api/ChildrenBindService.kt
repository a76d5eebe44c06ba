/*
 * Retrofit declarations for the children-binding endpoints, each returning an RxJava Observable of
 * a BaseResponse wrapper. The list, photo-form and photo pay-order calls send a form-encoded field
 * map. The upload call sends the user id and one file as multipart parts.
 */
package com.lornenex.module.children_bind.api

import com.lornenex.module.children_bind.model.ChildrEnPicInfoRsp
import com.lornenex.module.children_bind.model.ChildrenBindListRsp
import com.lornenex.module.children_bind.model.UpdatePhotoPayOrderRsp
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
 * Retrofit's RxJava adapter sends no request until the returned Observable is subscribed, and the
 * caller chooses the threads.
 */
interface ChildrenBindService {

    /**
     * 孩子绑定列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=children_list")
    fun getChildrenList(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<ChildrenBindListRsp>>

    /**
     * 一寸照上传页面
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=an_inch_photo_form")
    fun getPhotoForm(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<ChildrEnPicInfoRsp>>

    /**
     * 生成一寸照订单
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=an_inch_photo_pay_order")
    fun createPhotoPayOrder(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<UpdatePhotoPayOrderRsp>>

    /**
     * 上传一寸照
     */
    @Multipart
    @POST("index.php?m=api&c=user&a=an_inch_photo_action")
    fun uploadPhoto(@Part("uid") userId: RequestBody,
                    @Part file: MultipartBody.Part): Observable<BaseResponse<Any>>



}
