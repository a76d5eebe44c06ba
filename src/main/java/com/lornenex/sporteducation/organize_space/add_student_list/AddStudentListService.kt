package com.lornenex.sporteducation.organize_space.add_student_list

import com.lornenex.netlib.net.bean.BaseResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both calls are form-encoded POSTs; the "uid" field carries the organization uid, not a
 * student's. Page and page size travel as strings, so the presenter converts them, e.g. 1 becomes
 * "1".
 */
interface AddStudentListService {

    /**
     * 获取添加去指定的“组织空间”老生的的信息
     * @param strJiGouUid 机构uid
     * @param strSearchContent 搜索关键字——老生的名字
     * @param page 当前页码
     * @param pageSize 每页的数量
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=alumnus_add")
    fun getAddStudentList(
        @Field("uid") strJiGouUid: String,
        @Field("search") strSearchContent: String,
        @Field("page") page: String,
        @Field("page_size") pageSize: String
    ): Observable<BaseResult<AddStudentBean?>>

    /**
     * 接受添加去指定的“组织空间”
     * @param strJiGouUid 机构uid
     * @param strStudentUid 老生uid
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=alumnus_add_action")
    fun addStudent(
        @Field("uid") strJiGouUid: String,
        @Field("ts_uid") strStudentUid: String
    ): Observable<BaseResult<String>>
}
