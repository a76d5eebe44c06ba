/*
 * Retrofit endpoints for the special-skills feature, each returning an RxJava Observable of the
 * server's BaseResponse; two are form-encoded queries built from a string field map, and one is a
 * multipart upload.
 */
package com.lornenex.module.primary_exam_info.api

import com.lornenex.module.primary_exam_info.model.SpecialSkillsListRsp
import com.lornenex.module.primary_exam_info.model.SpecialSkillsSubmitRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface SpecialSkillsApi {

    @FormUrlEncoded
    @POST("index.php?m=api&c=coach&a=zx_item_skill_sel_infomation")
    fun getSkillSelectionInfo(@FieldMap map : MutableMap<String,String>) : Observable<BaseResponse<SpecialSkillsSubmitRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=coach&a=primary_zx_item_infomation")
    fun getSpecialSkillsList(@FieldMap map: MutableMap<String, String>): Observable<BaseResponse<SpecialSkillsListRsp>>

    /**
     * Text fields go in the map as named RequestBody parts, and each file must already be a built
     * MultipartBody.Part in the list.
     */
    @Multipart
    @POST("index.php?m=api&c=coach&a=zx_item_skill_action")
    fun submitSkillAction(@PartMap paramas : MutableMap<String,RequestBody>,@Part file : MutableList<MultipartBody.Part>) : Observable<BaseResponse<Any>>

}
