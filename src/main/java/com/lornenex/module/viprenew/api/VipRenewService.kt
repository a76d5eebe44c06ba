/*
 * Declares the Retrofit endpoints for the VIP renewal flow. Each one is a form-encoded POST to
 * index.php, where the query string picks the action and the given string map becomes the body.
 * Every call returns an RxJava Observable of BaseResponse wrapping its own model. Together they
 * cover the renewal list, apply-pay, renewal payment, the pay order form and the VIP record list.
 */
package com.lornenex.module.viprenew.api

import com.lornenex.module.viprenew.model.PayOrderListRsp
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.model.VipPayHistoryRsp
import com.lornenex.module.viprenew.model.VipRenewListRsp
import com.lornenex.module.viprenew.model.VipRenewPayRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VipRenewService {

    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=kaodian_renew_list")
    fun fetchRenewList(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<VipRenewListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=apply_pay_1")
    fun fetchApplyPay(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<VipInsterestsRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=kaodian_renew_pay")
    fun submitRenewPay(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<VipRenewPayRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=pay_form_v6")
    fun fetchPayOrderForm(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<PayOrderListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=pay&a=vip_record_list")
    fun fetchVipRecordList(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<VipPayHistoryRsp>>
}
