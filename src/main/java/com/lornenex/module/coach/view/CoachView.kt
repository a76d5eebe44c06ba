/*
 * Declares the result callbacks a coach screen can receive: progress, result and error of a video
 * publish, a picture upload's string, the outcome of a submit, and one show method per reply
 * model. Several show methods are paired with a no-argument Empty variant, which carries no model
 * at all.
 */
package com.lornenex.module.coach.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.model.TopicAddActionRsp
import com.lornenex.module.coach.model.TopicInfoListRsp
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp

/**
 * The screen side of CoachPresenter. Every callback has an empty default, so each coach screen
 * overrides only the results it shows.
 */
interface CoachView : IBaseView {
    /**
     * Both values are byte counts, so a progress fraction is uploadBytes divided by totalBytes,
     * guarded for a zero total; for example, 512 of 2048 gives a quarter.
     */
    fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {}
    fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {}
    fun onPublishError() {}
    fun onUpdatePicSuccess(pic: String) {}
    fun onSubmitSuccess() {}
    /**
     * A single callback covers both outcomes: success tells them apart and msg holds the text to
     * show.
     */
    fun showRequestResult(success: Boolean, msg: String) {}
    fun showUserCoachPersonal(rsp: UserCoachPersonalRsp) {}
    fun showCoachJgList(rsp: CoachCoachJgListRsp) {}
    fun showReleaseNewsList(rsp: CoachReleaseNewsListRsp) {}
    fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {}
    /**
     * This variant receives no model, so a screen that shows dynamic info overrides it separately
     * from showDynamicInfo; if it is not overridden, the empty default keeps it silent.
     */
    fun showDynamicInfoEmpty() {}
    fun showCoachDynamicThumbs(rsp: CoachDynamicThumbsRsp) {}
    fun showTopicInfoList(rsp: TopicInfoListRsp) {}
    fun showCoachIndex(rsp: CoachIndexRsp) {}
    fun showCoachDataSearch(rsp: CoachDataSearchRsp) {}
    fun showCoachDataSearchEmpty() {}
    fun showVipMemberList(rsp: CoachVipMemberListRsp) {}
    fun showTopicInfoMany(rsp: TopicInfoManyListRsp) {}
    fun showTopicInfoManyEmpty() {}
    fun showTopicAddAction(rsp: TopicAddActionRsp) {}
    fun showTopicSearchList(rsp: TopicSearchListRsp) {}
    fun showTopicSearchEmpty() {}
    fun showSoonCourseList(rsp: SoonCourseListRsp) {}
    fun showSoonCourseListEmpty() {}
    fun showAddInputInfo(rsp: CoachAddInputInfoRsp) {}
    fun showCourseList(rsp: CoachCourseListRsp) {}
    fun showCourseListEmpty() {}
    /**
     * VideoSignRsp comes from the activity_common model package, unlike the coach.model reply
     * types used by the other callbacks here.
     */
    fun showVideoSign(rsp: VideoSignRsp) {}
}
