/*
 * Declares the three form-encoded POST calls the presenter makes, all to index.php, with the
 * action chosen by the a query parameter. Each returns a Flowable of BaseResult: the add and
 * set-up calls carry a String payload, and the list call carries an InServiceOrganizeBean.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InServiceOrganizeService {


    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=set_up_jigou_action")
    fun setUpOrganize(@Field("uid") uid: String,
                      @Field("jigou_uid") jigou_uid: String,
                      @Field("is_set_up") is_set_up: String): Flowable<BaseResult<String>>





    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=set_jigou_add_action")
    fun addOrganize(@Field("uid") uid: String,
                           @Field("in_jg_name") in_jg_name: String): Flowable<BaseResult<String>>





    /**
     * page_size comes from the caller, and the presenter always sends 10.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=set_up_jigou")
    fun getOrganizeList(@Field("uid") uid: String,
                           @Field("page") page: Int,@Field("page_size") page_size: Int): Flowable<BaseResult<InServiceOrganizeBean>>



}
