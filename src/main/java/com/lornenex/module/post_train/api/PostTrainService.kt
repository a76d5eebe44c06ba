/*
 * Declares Retrofit HTTP calls to index.php, where the m, c and a query values pick the server
 * action. Uid-based lookups return Single, while list, pull and upload calls return Observable.
 * Responses come wrapped in either BaseResult or BaseResponse, and callers must handle both
 * envelope types.
 */
package com.lornenex.module.post_train.api

import com.lornenex.module.post_train.model.AppEalListRsp
import com.lornenex.module.post_train.model.LearnTimeDetailRsp
import com.lornenex.module.post_train.model.LearnTimeRsp
import com.lornenex.module.post_train.model.PostTainRsp
import com.lornenex.netlib.net.bean.BaseResult
import com.http.BaseResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

interface PostTrainService {
    /**
     * The form body carries uid, page and page_size as strings, so callers convert numeric paging
     * values before calling.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=station&a=coach_record_hours_list")
    fun getCoachRecordHours(
        @Field("uid")uid:String,
        @Field("page")page:String,
        @Field("page_size")page_size:String
    ):Single<BaseResult<LearnTimeRsp>>

    /**
     * Each map entry becomes a URL query parameter, so keys must match the server's parameter
     * names.
     */
    @GET("index.php?m=api&c=station&a=coach_detail_record_list")
    fun getCoachDetailRecords(
        @QueryMap queryMap : MutableMap<String,String>):
            Observable<BaseResult<LearnTimeDetailRsp>>

    /**
     * The map is sent as the form body, and the result type is the same AppEalListRsp that
     * pullAppealSsInfo returns.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=station&a=prohibit_pull_b_list")
    fun getProhibitPullList(@FieldMap map: Map<String, String>):Observable<BaseResponse<AppEalListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=station&a=appeal_ss_info_pull")
    fun pullAppealSsInfo(@FieldMap map: Map<String, String>):Observable<BaseResponse<AppEalListRsp>>

    //获取教练菜单
    @FormUrlEncoded
    @POST("index.php?m=api&c=station&a=coach_menu_info_list")
    fun getCoachMenuInfo(@Field("uid")uid:String):Single<BaseResult<PostTainRsp>>

    @Multipart
    @POST("index.php?m=api&c=station&a=prohibit_pull_b_list_action")
    fun uploadProhibitPullAction(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Observable<BaseResponse<Any>>
}
