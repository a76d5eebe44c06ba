/*
 * Declares the three Retrofit POST endpoints that the presenter calls. Each takes a prebuilt
 * RequestBody and returns a Flowable of BaseResult. Add and delete carry a String payload, while
 * the apply list carries UniversityCollegeKaodianApplyListBean.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UniversityCollegeKaodianApplyListService {
    //添加考点项目数据
    @POST("index.php?m=api&c=grade&a=kaodian_item_add")
    fun addKaodianItem(@Body body: RequestBody): Flowable<BaseResult<String>>
    //删除已报考的考点项目
    @POST("index.php?m=api&c=grade&a=kaodian_item_delete_action")
    fun deleteKaodianItem(@Body body: RequestBody): Flowable<BaseResult<String>>
    //获取已报考的考点项目
    @POST("index.php?m=api&c=grade&a=college_item_apply_list")
    fun fetchApplyList(@Body body: RequestBody): Flowable<BaseResult<UniversityCollegeKaodianApplyListBean>>
}
