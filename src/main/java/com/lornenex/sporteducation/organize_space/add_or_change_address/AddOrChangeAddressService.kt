/*
 * Declares the two form-encoded POST calls that save a location; each returns a Single of
 * BaseResult carrying NetInfo.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address

import com.lornenex.netlib.beans.NetInfo
import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Parameter names differ from wire names: locationAddress is sent as location_address, and in the
 * space-course call country is sent as county. That call also adds province and city; both calls
 * share uid, address, lng, lat and poiname, all as strings.
 */
interface AddOrChangeAddressService {
    /**
     * 添加或修改机构位置
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=location_action")
    fun addOrChangeOrganizeAddress(
        @Field("uid") uid: String,
        @Field("address") address: String,
        @Field("location_address") locationAddress: String,
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("poiname") poiname: String
    ): Single<BaseResult<NetInfo>>

    /**
     * 添加或修改空间课程机构位置
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=location_action_1")
    fun addOrChangeSpaceCourseAddress(
        @Field("uid") uid: String,
        @Field("address") address: String,
        @Field("location_address") locationAddress: String,
        @Field("lng") lng: String,
        @Field("lat") lat: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("county") country: String,
        @Field("poiname") poiname: String
    ): Single<BaseResult<NetInfo>>
}
