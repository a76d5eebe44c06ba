/*
 * Declares Retrofit calls for orders: a form-encoded list query that sends the caller's field map,
 * and a multipart renewal submit that pairs text parts with one file part. Both emit a
 * BaseResponse parsed as MyOrderListRsp.
 */
package com.lornenex.module.my_order.api

import com.lornenex.module.my_order.model.MyOrderListRsp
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

/**
 * JvmSuppressWildcards keeps the part map's value type exact, because Retrofit rejects wildcard
 * parameter types.
 */
interface MyOrderService {
    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=order_list")
    fun getOrderList(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<MyOrderListRsp>>

    /**
     * 提交标准年审
     */
    @Multipart
    @POST("index.php?m=api&c=pay&a=standard_renew_action")
    fun submitStandardRenew(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part file: MultipartBody.Part
    ): Observable<BaseResponse<MyOrderListRsp>>
}
