/*
 * Declares the Retrofit endpoint contract for the coach module. Each method maps to one server
 * action under index.php, selected by the m, c and a query parameters fixed in its path, and
 * decodes the reply into a BaseResponse that wraps a model type. Most calls are form-encoded POSTs
 * whose fields come from a map the caller builds or from named @Field arguments; two calls use GET
 * with a query map, one sends multipart parts and one sends a raw body. Every method returns an
 * RxJava 2 Observable, so the Retrofit instance that creates this interface needs an RxJava 2 call
 * adapter, and callers choose threading and subscription. The interface holds no state.
 */
package com.lornenex.module.coach.api

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.model.BangkaBean
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.module.coach.model.ChongZhiPageBean
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCareerInfoListRsp
import com.lornenex.module.coach.model.CoachClassificationRsp
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.CoachListDataBean
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.CoachSeachTopicBean
import com.lornenex.module.coach.model.CoachTopicDetailBean
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.CoachcoachDetailBean
import com.lornenex.module.coach.model.Coursesetmeal
import com.lornenex.module.coach.model.DongtaiVidoList
import com.lornenex.module.coach.model.DynamicsBean
import com.lornenex.module.coach.model.HotFocusIndexRsp
import com.lornenex.module.coach.model.LiWuSubean
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.lornenex.module.coach.model.RenzhengInfoBean
import com.lornenex.module.coach.model.SaveCourseRse
import com.lornenex.module.coach.model.SkillItemCoachListRsp
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.model.TiXIanPageBean
import com.lornenex.module.coach.model.TopicAddActionRsp
import com.lornenex.module.coach.model.TopicInfoListRsp
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.model.UserCoachCareerManyRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.UserCourseinformationRsp
import com.lornenex.module.coach.model.WoDENengLiangBean
import com.lornenex.module.coach.model.coach_holl_fame_detail
import com.lornenex.module.coach.model.coachuserroleinfoBean
import com.lornenex.module.coach.model.huati_guanzhu_data
import com.lornenex.module.course.model.CheckSubmitDataBean
import com.lornenex.module.course.model.MeChildBean
import com.lornenex.module.course.model.PayBean
import com.lornenex.module.course.model.addstudentBean
import com.lornenex.module.saishi.bean.SaishiQdsjbRsp
import com.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

interface CoachApi {

    //获取所有训练营课程
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=coach_course_list")
    fun listCoachCourses(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachCourseListIndexRsp>>

    /**
     * This action uses the CoachCourse controller and decodes into CoachCourseListRsp.
     * listCoachCourses above uses the coach2 controller and decodes into CoachCourseListIndexRsp,
     * so the two course lists are not interchangeable at the call site even though both take only
     * a field map.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_information_list")
    fun listCoachCourseInformation(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachCourseListRsp>>

    //查看道馆申请录取情况
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=course_baoming_record_infomation_list")
    fun listCourseRegistrationRecords(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CheckSubmitDataBean>>

    /**
     * The reply decodes into MeChildBean from the course module. Entries are added through
     * addBindingChildren below, which sends multipart parts rather than form fields, so the two
     * calls need different request builders.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_binding_children_list")
    fun listCoachBindingChildren(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<MeChildBean>>

    /**
     * This is a form POST whose fields come wholly from the caller's map, and the reply decodes
     * into UserCourseinformationRsp. The interface sets no key, so paging or user identifiers must
     * be placed in the map.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=user_train_course_information_list")
    fun listUserTrainCourseInfo(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<UserCourseinformationRsp>>

    //添加绑定人员
    @Multipart
    @POST("index.php?m=api&c=CoachCourse&a=coach_binding_children_add_action")
    fun addBindingChildren(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): @JvmSuppressWildcards Observable<BaseResponse<addstudentBean>>

    //获取所有课程细节
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_detail_list")
    fun getCoachCourseDetail(@Field("course_id") course_id: String,
                                 @Field("to_uid") to_uid: String,
                                 @Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<CoachCourseDetailBean>>

    //-----------------------------------------课程招学-----------------------------------------------------
    //开课套餐介绍
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_set_meal")
    fun listCoachCourseSetMeals(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<Coursesetmeal>>

    //发布课程
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_release_action")
    fun releaseCoachCourse(@FieldMap map: Map<String, String>,
                     @Field("course_cover_pic[]") course_cover_pic: List<@JvmSuppressWildcards String>,
                     @Field("course_video_cover_pic[]")course_video_cover_pic: List<@JvmSuppressWildcards String>,
                     @Field("cloud_video_id[]")cloud_video_id: List<@JvmSuppressWildcards String>,
                     @Field("course_pic[]") course_pic: List<@JvmSuppressWildcards String>,
                     @Field("content_title[]") content_title: List<@JvmSuppressWildcards String>,
                     @Field("content_time[]") content_time: List<@JvmSuppressWildcards String>,
                     @Field("content_price[]") content_price: List<@JvmSuppressWildcards String>,
                     @Field("course_s_starttime[]") course_starttime: List<@JvmSuppressWildcards String>,
                     @Field("course_e_endtime[]") course_endtime: List<@JvmSuppressWildcards String>,
                     @Field("course_num[]") course_num: List<@JvmSuppressWildcards String>,
                     @Field("course_single_price[]") course_single_price: List<@JvmSuppressWildcards String>,
                     @Field("pic_width[]") pic_width: List<@JvmSuppressWildcards String>,
                     @Field("pic_height[]") pic_height: List<@JvmSuppressWildcards String>,
                     @Field("content_id[]") content_id: List<@JvmSuppressWildcards String>): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //编辑发布课程
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_release_edit_action")
    fun editCoachCourseRelease(@FieldMap map: Map<String, String>,
                                         @Field("course_cover_pic[]") course_cover_pic: List<@JvmSuppressWildcards String>,
                                         @Field("course_video_cover_pic[]")course_video_cover_pic: List<@JvmSuppressWildcards String>,
                                         @Field("cloud_video_id[]")cloud_video_id: List<@JvmSuppressWildcards String>,
                                         @Field("course_pic[]") course_pic: List<@JvmSuppressWildcards String>,
                                         @Field("content_title[]") content_title: List<@JvmSuppressWildcards String>,
                                         @Field("content_time[]") content_time: List<@JvmSuppressWildcards String>,
                                         @Field("content_price[]") content_price: List<@JvmSuppressWildcards String>,
                                         @Field("course_s_starttime[]") course_starttime: List<@JvmSuppressWildcards String>,
                                         @Field("course_e_endtime[]") course_endtime: List<@JvmSuppressWildcards String>,
                                         @Field("course_num[]") course_num: List<@JvmSuppressWildcards String>,
                                         @Field("course_single_price[]") course_single_price: List<@JvmSuppressWildcards String>,
                                         @Field("pic_width[]") pic_width: List<@JvmSuppressWildcards String>,
                                         @Field("pic_height[]") pic_height: List<@JvmSuppressWildcards String>,
                                         @Field("content_id[]") content_id: List<@JvmSuppressWildcards String>): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //课程删除
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_del_action")
    fun deleteCoachCourse(@FieldMap  map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //获取编辑详情接口
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_release_detail_list")
    fun getCoachCourseReleaseDetail(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachAddInputInfoRsp>>

    //获取个人职业
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_coach_personal_space_list")
    fun listUserCoachPersonal(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<UserCoachPersonalRsp>>
    //-----------------------------------------课程招学-----------------------------------------------------

    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_career_infomation_list")
    fun listCoachCareerInfo(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachCareerInfoListRsp>>

    //-----------------------------------------个人主页-----------------------------------------------------
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_new_personal_info")
    fun getUserNewPersonalInfo(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachcoachDetailBean>>
    //-----------------------------------------个人主页-----------------------------------------------------

    //-----------------------------------------训练-----------------------------------------------------
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_collection_action")
    fun toggleCourseCollection(@Field("course_id") course_id: String,
                                       @Field("source") source: String,
                                       @Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<SaveCourseRse>>

    //添加课程报名
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_course_baoming_add_action")
    fun addCourseRegistration(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<PayBean>>
    //-----------------------------------------训练-----------------------------------------------------

    //-----------------------------------------各种列表查询-----------------------------------------------------
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=huati_list")
    fun listHuati(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachSeachTopicBean>>

    /**
     * The action name in the path is spelled hoati_detail, and the path must match the server's
     * spelling character for character. The reply decodes into CoachTopicDetailBean, while the
     * topic list above it decodes into CoachSeachTopicBean.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=hoati_detail")
    fun getTopicDetail(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachTopicDetailBean>>
    //-----------------------------------------各种列表查询-----------------------------------------------------

    @FormUrlEncoded
    @POST("index.php?m=api&c=CxcyXljd&a=jgxlycd_detail")
    fun getJgxlycdDetail(@Field("course_id") course_id: String,
                       @Field("to_uid") to_uid: String,
                       @Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<CoachCourseDetailBean>>

    /**
     * The Kotlin parameter names do not match the wire keys. The first argument is sent as
     * px_class_token, the second as sign_token, and only uid keeps its name, so callers must pass
     * values in that positional order. The reply payload decodes as a plain String.
     * getJgxlycdDetail, just above, shares CoachCourseDetailBean with getCoachCourseDetail while
     * calling a different controller and action.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=Tyzydj&a=train_1x_sm_sign_action")
    fun signTrainCheckIn(@Field("px_class_token") course_id: String,
                                @Field("sign_token") to_uid: String,
                                @Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<String>>

    //提交道馆问答按钮
    @FormUrlEncoded
    @POST("index.php?m=api&c=CxcyXljd&a=jgxlycd_bm_tj_action")
    fun submitJgxlycdRegistration(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<PayBean>>

    //添加职业记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_career_record_add_action")
    fun addCareerRecord(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    /**
     * This method posts to the same action as addCareerRecord but sends the RequestBody unchanged,
     * without form encoding. The Content-Type comes from the MediaType the caller attached to that
     * body, so the caller controls the whole payload format, such as JSON or a prebuilt form.
     */
    @POST("index.php?m=api&c=space&a=user_career_record_add_action")
    fun addCareerRecordBody(@Body body:RequestBody): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //获取创建教练
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_user_role_info")
    fun uid_coach_user_role_info(@Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<coachuserroleinfoBean>>

    /**
     * The action name is spelled coach_cousre_dynamic_info_list, and it decodes into DynamicsBean.
     * listCoachDynamicInfo below calls a similarly named action that decodes into
     * CoachDynamicInfoRsp, so callers must pick the method by the model they expect.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_cousre_dynamic_info_list")
    fun listCoachCourseDynamics(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<DynamicsBean>>

    /**
     * This is a map-driven form POST to the CoachCourse controller, and the reply decodes into
     * CoachDynamicInfoRsp. Thumbs-up on these entries goes through coachDynamicThumbs further
     * down.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_dynamic_info_list")
    fun listCoachDynamicInfo(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachDynamicInfoRsp>>

    /**
     * All request fields come from the caller's map, and the reply decodes into
     * CoachReleaseNewsListRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_release_news_list")
    fun listCoachReleaseNews(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachReleaseNewsListRsp>>

    /**
     * Only m=api is fixed in this path. Any c or a parameter, together with the rest of the query,
     * must therefore come through the map, which Retrofit appends after the fixed query string.
     * The reply decodes into huati_guanzhu_data regardless of which action the map selects.
     */
    @GET("index.php?m=api")
    fun getPhotoList(@QueryMap map: Map<String, String>): Observable<BaseResponse<huati_guanzhu_data>>

    /**
     * Unlike the POST calls, this method sends its map as URL query parameters. The values appear
     * in the request line and are URL-encoded by Retrofit, and no request body is sent.
     */
    @GET("index.php?m=api&c=coach2&a=coach_holl_fame_detail")
    fun getCoachHallOfFameDetail(@QueryMap map: Map<String, String>): Observable<BaseResponse<coach_holl_fame_detail>>

    //话题关注接口
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=huati_guanzhu_action")
    fun toggleHuatiFollow(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<String>>

    /**
     * The hall-of-fame list decodes into CoachHollFameBean. A single entry is fetched by
     * getCoachHallOfFameDetail above, which uses GET on the same coach2 controller.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=coach_holl_fame_list")
    fun listCoachHallOfFame(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachHollFameBean>>

    /**
     * This is a map-driven form POST to the coach2 index action, and the reply decodes into
     * CoachIndexRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=coach_index")
    fun getCoachIndex(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachIndexRsp>>

    //视频点赞
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_dynamic_thumbs_action")
    fun coachDynamicThumbs(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachDynamicThumbsRsp>>

    /**
     * This form POST sends only the uid field and decodes into HotFocusIndexRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=hot_focus_index")
    fun getHotFocusIndex(@Field("uid") uid: String): @JvmSuppressWildcards Observable<BaseResponse<HotFocusIndexRsp>>

    /**
     * Retrofit converts page to its decimal string, so page 2 is sent as page=2. The reply reuses
     * CoachCourseListIndexRsp, the same model as listCoachCourses, so search results and the plain
     * course list can share display code.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=coach_course_search_result")
    fun searchCoachCourses(@Field("search_content") text: String,
                                   @Field("page") page: Int): Observable<BaseResponse<CoachCourseListIndexRsp>>

    //话题讨论列表 --Api
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=topic_data_many_list")
    fun listTopicDataMany(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<TopicInfoManyListRsp>>

    //话题发布
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=topic_add_action")
    fun addTopic(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<TopicAddActionRsp>>

    //热搜话题发现
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=topic_search_list")
    fun searchTopics(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<TopicSearchListRsp>>

    /**
     * This is a map-driven form POST to the topic_info_list action, and the reply decodes into
     * TopicInfoListRsp. The topic discussion list and topic search above use different actions and
     * models.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=topic_info_list")
    fun listTopicInfo(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<TopicInfoListRsp>>

    //道馆介绍
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_coach_jg_list")
    fun listCoachJigou(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachCoachJgListRsp>>

    /**
     * All fields come from the caller's map, and the reply decodes into CoachVipMemberListRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=coach_vip_member_list")
    fun listCoachVipMembers(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachVipMemberListRsp>>

    //获取即将开课课程
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=net_course_list")
    fun listNetCourses(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<SoonCourseListRsp>>

    /**
     * This call uses the my_coach_index action on the coach2 controller and decodes into
     * CoachListDataBean.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=my_coach_index")
    fun getMyCoachList(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachListDataBean>>

    /**
     * The reply decodes into SkillItemCoachListRsp. getSkillItems below returns SkillItemRsp from
     * the public controller.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=skill_item_coach_list")
    fun listSkillItemCoaches(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<SkillItemCoachListRsp>>

    /**
     * This call and searchCoachesAlt below decode into the same CoachDataSearchRsp model but call
     * different controllers. A caller can switch between them without changing how it parses the
     * result.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=coach_search_result")
    fun searchCoaches(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachDataSearchRsp>>

    /**
     * The path targets the teenager controller's teenager_list_3 action, not coach2. The map must
     * carry whatever filter fields that action reads.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=teenager&a=teenager_list_3")
    fun searchCoachesAlt(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CoachDataSearchRsp>>

    /**
     * This is a form POST to the space controller, and the reply decodes into
     * UserCoachCareerManyRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_coach_career_many_space_list")
    fun listUserCoachCareersMany(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<UserCoachCareerManyRsp>>

    //获取用户生涯分类
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_personal_career_type_list")
    fun listPersonalCareerTypes(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CareerTyoeListRsp>>

    //更多用户荣誉
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=my_new_user_honor_list")
    fun listMyNewUserHonors(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<MyNewUserHonrListRsp>>

    //荣誉记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=my_self_user_honor_list")
    fun listMySelfUserHonors(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<MyNewUserHonrListRsp>>

    //删除教育经历
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_education_experience_delete_action")
    fun deleteEducationExperience(
        @Field("education_experience_id") education_experience_id: String,
        @Field("uid") uid: String
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    //删除工作经历
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_work_experience_delete_action")
    fun deleteWorkExperience(
        @Field("work_experience_id") education_experience_id: String,
        @Field("uid") uid: String
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    //删除师训经历
    @FormUrlEncoded
    @POST("index.php?m=api&c=recruit&a=recruit_train_experience_delete_action")
    fun deleteTrainExperience(
        @Field("train_experience_id") train_experience_id: String,
        @Field("uid") uid: String
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    //删除荣誉
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=delete_my_honor")
    fun deleteMyHonor(
        @Field("key_id") education_experience_id: String,
        @Field("uid") uid: String
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    //编辑用户专业
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=user_professional_set_action")
    fun setUserProfessional(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("r_id") r_id: String
    ): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //加新视频
    @FormUrlEncoded
    @POST("index.php?m=api&c=DongtaiVideo&a=video_play_tj_v2")
    fun getNoDataVideoList(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<DongtaiVidoList>>

    //获取道馆招生动态视频
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=dongtai_dynamic_many_movies_list")
    fun searchVideoList(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<DongtaiVidoList>>

    //新发的动态发布
    @FormUrlEncoded
    @POST("index.php?m=api&c=CoachCourse&a=user_dynamic_fabu_action")
    fun publishDynamic(@Field("dongtai_file[]") course_cover_pic: List<@JvmSuppressWildcards String>,
                                 @Field("cloud_video_pic[]") course_video_cover_pic: List<@JvmSuppressWildcards String>,
                                 @Field("cloud_video_id[]") cloud_video_id: List<@JvmSuppressWildcards String>,
                                 @FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<Any>>

    //获取个人视频列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=DongtaiVideo&a=video_play_v2")
    fun getVideoList(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<DongtaiVidoList>>

    //获取个人加新视频列表
    @FormUrlEncoded
    @POST("index.php?m=api&c=DongtaiVideo&a=video_play_v3")
    fun getVideoListV3(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<DongtaiVidoList>>

    /**
     * This map-driven form POST goes to the Renzheng controller and decodes into RenzhengInfoBean.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=Renzheng&a=user_renzheng_detail")
    fun getRenzhengDetail(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<RenzhengInfoBean>>

    /**
     * This method calls the public controller's get_skill_item action with the caller's map and
     * decodes into SkillItemRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=public&a=get_skill_item")
    fun getSkillItems(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<SkillItemRsp>>

    //我的能量值 -- 查询
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=my_energy")
    fun getMyEnergy(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<WoDENengLiangBean>>

    //我的能量记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_transaction_list")
    fun getEnergyLogs(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<WoDENengLiangBean>>

    //我的提现记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=course2&a=course_withdrawal_record_list")
    fun getCourseEnergyLogs(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<WoDENengLiangBean>>

    /**
     * getMyEnergy, getEnergyLogs, getCourseEnergyLogs and this method all decode into
     * WoDENengLiangBean. getCourseEnergyLogs reads from the course2 controller, while this method
     * reads the energy controller's withdrawal records, so one model type serves several different
     * lists.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_withdrawal_record_list")
    fun getTxEnergyLogs(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<WoDENengLiangBean>>

    /**
     * This call decodes into TiXIanPageBean. The withdrawal request itself goes through
     * energy_withdrawal_action below, which returns BangkaBean, the same model as getBankCardPage.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_withdrawal")
    fun energy_withdrawal(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<TiXIanPageBean>>

    //能量申请提现
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_withdrawal_action")
    fun energy_withdrawal_action(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<BangkaBean>>

    //获取绑定银行卡信息
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=get_binding_bank_card_info")
    fun getBankCardPage(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<BangkaBean>>

    //绑定银行卡
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=get_binding_bank_card_action")
    fun bindBankCard(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    /**
     * Despite the method name, the path is the space controller's give_gift_action. The reply
     * decodes into LiWuSubean, and every field comes from the caller's map.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=space&a=give_gift_action")
    fun giveEnergy(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<LiWuSubean>>

    //充值
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_recharge_action")
    fun submitEnergyRecharge(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<ChongZhiPageBean>>

    //充值记录
    @FormUrlEncoded
    @POST("index.php?m=api&c=energy&a=energy_recharge_list")
    fun getEnergyRechargePage(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<ChongZhiPageBean>>

    /**
     * The parameter names differ from the wire keys. The second argument is sent as live_id and
     * the third as comment_content, so callers pass the live id and then the comment text, in that
     * order. The reply payload decodes as a String.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=live&a=im_comment_add")
    fun addLiveComment(
        @Field("uid") uid: String,
        @Field("live_id") course_id: String,
        @Field("comment_content") to_uid: String
    ): @JvmSuppressWildcards Observable<BaseResponse<String>>

    /**
     * This is a map-driven form POST to the coach2 zkty_index action, and the reply decodes into
     * CoachClassificationRsp.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=coach2&a=zkty_index")
    fun getZktyIndex(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<CoachClassificationRsp>>

    /**
     * The uid default is a Kotlin default argument, so it is evaluated through SPUtils.getUid() at
     * each Kotlin call that omits uid. It is not fixed when the proxy is created. Java callers get
     * no default and must pass all three values. The reply decodes into SaishiQdsjbRsp from the
     * saishi module.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=event&a=btb_event_qysjb_js_list")
    fun listEventQysjbJsDefaultUid(
        @Field("event_id") event_id: String,
        @Field("source") source: String,
        @Field("uid") uid: String = SPUtils.getUid()
    ): @JvmSuppressWildcards Observable<BaseResponse<SaishiQdsjbRsp>>

    /**
     * This call decodes into CheckSubmitDataBean, the same model as listCourseRegistrationRecords,
     * but it reads from the CxcyXljd controller's registration list.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CxcyXljd&a=jgcdbmxly_baoming_list")
    fun listJgcdbmxlyRegistrations(@FieldMap map: Map<String, String>): @JvmSuppressWildcards Observable<BaseResponse<CheckSubmitDataBean>>

    /**
     * This call mirrors listCoachCourseSetMeals, with the same Coursesetmeal model and the same
     * map-only form POST. It differs only in using the CxcyXljd controller and the
     * jgcdxly_set_meal action.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=CxcyXljd&a=jgcdxly_set_meal")
    fun listJgcdxlySetMeals(
        @FieldMap map: Map<String, String>
    ): @JvmSuppressWildcards Observable<BaseResponse<Coursesetmeal>>

}
