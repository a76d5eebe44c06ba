/*
 * Declares the form-encoded POST that requests one page of hot-recommendation items by type and
 * user id. Retrofit builds the implementation, and the result arrives as a Flowable of BaseResult.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NewHotTuiService {
    @POST("index.php?m=api&c=index&a=hot_coming")
    @FormUrlEncoded
    fun fetchHotData(
        @Field("page") page: Int,
        @Field("type") type: String,
        @Field("uid") uid: String,
        @Field("page_size") page_size: Int
    ): Flowable<BaseResult<NewHotTuiBean>>
}
