package com.lornenex.sporteducation.coach_space.belongschool

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 类描述：所属学校的网络请求 Service
 *
 */
interface BelongSchoolService {

    /**获取所属机构（学校）分页*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=belong_college_list")
    fun getSchoolList(
        @Field("uid") uid: String,
        @Field("realname") realname: String,
        @Field("page") page: Int,
        @Field("page_size") pageSize: Int
    ): Flowable<BaseResult<BelongSchoolBean>>

    /**教练正在添加所属机构（学校）*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=set_college_add_action")
    fun addSchool(@Field("uid") uid: String, @Field("in_yx_name") in_yx_name: String): Flowable<BaseResult<String>>

    /**教练正在切换所属机构*/
    @FormUrlEncoded
    @POST("index.php?m=api&c=user&a=set_up_college_action")
    fun changeOrganize(@Field("uid") uid: String, @Field("jigou_uid") jigou_uid: String, @Field("is_set_up") is_set_up: String): Flowable<BaseResult<String>>
}
