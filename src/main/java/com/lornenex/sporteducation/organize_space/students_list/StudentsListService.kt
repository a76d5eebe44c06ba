package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 校友列表
 */
interface StudentsListService {
    /**
     * 请求老师列表数据
     *
     * @param strJiGouUid 机构uid
     * @param page        页码
     * @param pageSize    每页条数
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=teacher_list_1")
    fun getTeacherList(@Field("uid") strJiGouUid: String, @Field("page") page: String, @Field("page_size") pageSize: String): Single<BaseResult<TeacherListBean>>

    /**
     * 请求新的老师列表数据
     *
     * @param strJiGouUid 机构uid
     * @param page        页码
     * @param pageSize    每页条数
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=teacher_list_1")
    fun getTeacherListNew(@Field("uid") strJiGouUid: String, @Field("page") page: String, @Field("page_size") pageSize: String): Single<BaseResult<TeacherListNewBean>>

    /**
     * 请求校友列表数据
     *
     * @param strJiGouUid 机构uid
     * @param type      类型
     * @param year      年份
     * @param search    搜索关键词
     * @param page      页码
     * @param pageSize  每页条数
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=alumnus_list_1")
    fun getStudentsList(@Field("uid") strJiGouUid: String,@Field("type")type:String, @Field("year") year: String,
                        @Field("search") search: String,
                        @Field("page") page: String, @Field("page_size") pageSize: String): Single<BaseResult<StudentsListBean>>

    /**
     * 根据机构获取机构下面的校友
     *
     * @param strJiGouUid 机构uid
     * @param search      搜索关键词
     * @param page        页码
     * @param pageSize    每页条数
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=yxxy_list")
    fun getJiGouStudentsList(@Field("uid") strJiGouUid: String, @Field("search") search: String,
                             @Field("page") page: String, @Field("page_size") pageSize: String): Single<BaseResult<JiGouStudentsListBean>>
}
