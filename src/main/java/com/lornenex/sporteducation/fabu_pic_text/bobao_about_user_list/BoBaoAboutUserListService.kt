/*
 * Form-encoded POST of the search filter, uid, bobao id, page and page size, all sent as strings,
 * to an endpoint resolved against the alternate Retrofit base.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BoBaoAboutUserListService {

    @FormUrlEncoded
    @POST("index.php?m=api&c=bobao&a=bobao_guanlian_user")
    fun requestUserList(
        @Field("bobao_id")  bobaoId: String,
        @Field("search")  search: String,
        @Field("uid")  uid: String,
        @Field("page")  page: String,
        @Field("page_size") pageSize: String
    ) : Observable<BaseResult<BoBaoAboutUserListBean>>
}
