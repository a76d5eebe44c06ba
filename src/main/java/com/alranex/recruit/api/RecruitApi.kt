/*
 * Declares the Retrofit client for one PHP backend: every method sends a form-encoded POST to
 * index.php, and the m, c and a query parameters fixed in its path pick the server handler.
 * Callers build the form fields as a string map, and Retrofit sends each entry as one field of the
 * request body. Each call returns an Observable of BaseResponse that wraps the type the server
 * reply is parsed into. Most handlers come in groups around one record kind, with separate actions
 * to load form data, submit, list and delete.
 */
package com.alranex.recruit.api

import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionListOrgRsp
import com.alranex.recruit.model.CollectionListUserRsp
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.MyPushRecruitListRsp
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitDetailRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.model.RecruitPushInfoListRsp
import com.alranex.recruit.model.RecruitResumeSearchDataRsp
import com.alranex.recruit.model.TrainHistoryListRsp
import com.alranex.recruit.model.TrainHistoryRsp
import com.alranex.recruit.model.WorkEditRsp
import com.alranex.recruit.model.WorkHistoryListRsp
import com.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths are relative, so Retrofit resolves each one against the base URL set on the builder that
 * creates this interface. The query string is sent along with the form body.
 */
interface RecruitApi {
    //推送信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_add")
    fun getRecruitPushInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<RecruitPushInfoListRsp>>

    /**
     * Uses the public controller, as do getCity and the two collection calls. Which records come
     * back depends only on the fields in the caller's map.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=get_provence")
    fun getProvence(@FieldMap map: Map<String, String>): Observable<BaseResponse<ProvenceRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=get_city")
    fun getCity(@FieldMap map: Map<String, String>): Observable<BaseResponse<CityRsp>>

    /**
     * Posts to the same position_add action as getRecruitPushInfo and editRecruitInfo. The three
     * differ only in the map a caller passes and in the type the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_add")
    fun editInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<EditInfoRsp>>

    /**
     * Declares Any, so the reply's data is not bound to any model class.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_add")
    fun editRecruitInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    //主页->招聘首页
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_index_list")
    fun getFristRecruitList(@FieldMap map: Map<String, String>): Observable<BaseResponse<RecruitListRsp>>

    //职位详情
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_detail")
    fun getRecruitDetail(@FieldMap map: Map<String, String>): Observable<BaseResponse<RecruitDetailRsp>>

    //添加留言
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=leaving_message_action")
    fun addLeavingMessage(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Pairs with cancelCollection, and both leave the reply data untyped. The record that is
     * collected or released is decided entirely by the map's fields.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=collection_action")
    fun addCollection(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=cancel_collection")
    fun cancelCollection(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Reads the collected-position list, while getOrgCollection reads the collected-resume list.
     * Each is parsed into its own response type.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_collection_position_list")
    fun getUserCollection(@FieldMap map: Map<String, String>): Observable<BaseResponse<CollectionListUserRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_collection_resume_list")
    fun getOrgCollection(@FieldMap map: Map<String, String>): Observable<BaseResponse<CollectionListOrgRsp>>

    /**
     * Reads the delivered-position list. getOrgDeliverResume reads the delivered-resume list,
     * parsed as AlreadyResumeListOrgRsp with its DeliverResumeData entries.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_deliver_position_list")
    fun getUserDeliverResume(@FieldMap map: Map<String, String>): Observable<BaseResponse<AlreadyResumeListUserRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_deliver_resume_list")
    fun getOrgDeliverResume(@FieldMap map: Map<String, String>): Observable<BaseResponse<AlreadyResumeListOrgRsp>>

    /**
     * Submits a delivery through an _action handler, whose reply is untyped.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_deliver_resume_action")
    fun recruitDeliverResume(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Training records use four handlers: _add returns TrainHistoryRsp, _add_action submits with
     * an untyped reply, _list returns TrainHistoryListRsp and _delete_action removes a record.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_train_experience_add")
    fun trainHistoryInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<TrainHistoryRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_train_experience_add_action")
    fun trainHistoryEdit(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_train_experience_list")
    fun trainHistoryList(@FieldMap map: Map<String, String>): Observable<BaseResponse<TrainHistoryListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_train_experience_delete_action")
    fun trainHistoryDelete(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Work records follow the same four-handler pattern as the training calls.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_work_experience_list")
    fun getWorkHistoryList(@FieldMap map: Map<String, String>): Observable<BaseResponse<WorkHistoryListRsp>>

    /**
     * Hits _add, yet it is parsed into WorkEditRsp exactly like workHistoryAdd, which hits
     * _add_action.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_work_experience_add")
    fun workHistoryEdit(@FieldMap map: Map<String, String>): Observable<BaseResponse<WorkEditRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_work_experience_add_action")
    fun workHistoryAdd(@FieldMap map: Map<String, String>): Observable<BaseResponse<WorkEditRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_work_experience_delete_action")
    fun workHistoryDelete(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Education records repeat the pattern. Both the _add and _add_action calls are parsed into
     * EducationHistoryRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_education_experience_list")
    fun educationHistoryList(@FieldMap map: Map<String, String>): Observable<BaseResponse<EducationHistoryListRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_education_experience_add")
    fun educationHistoryEdit(@FieldMap map: Map<String, String>): Observable<BaseResponse<EducationHistoryRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_education_experience_add_action")
    fun educationHistoryAdd(@FieldMap map: Map<String, String>): Observable<BaseResponse<EducationHistoryRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_education_experience_delete_action")
    fun educationHistoryDelete(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Resume search data and the search-list tags come from two separate handlers, each with its
     * own response model.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_resume_search")
    fun getRecruitResumeSearchInfo(@FieldMap map: Map<String, String>): Observable<BaseResponse<RecruitResumeSearchDataRsp>>

    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_search_list")
    fun getHotSearchList(@FieldMap map: Map<String, String>): Observable<BaseResponse<HotSearchListTagRsp>>

    /**
     * Posts to an _action handler and ignores the typed data in the reply.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_experience_open_action")
    fun experienceOpen(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    //我发布的职位
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_list")
    fun getManagerRecruitList(@FieldMap map: Map<String, String>): Observable<BaseResponse<MyPushRecruitListRsp>>

    //删除置顶
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_top_delete")
    fun positionTopDelete(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

    //重新编辑职位详情
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=position_add_action")
    fun editRecruit(@FieldMap map: Map<String, String>): Observable<BaseResponse<Any>>

}
