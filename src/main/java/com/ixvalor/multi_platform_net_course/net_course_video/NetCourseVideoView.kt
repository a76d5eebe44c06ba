/*
 * Callbacks through which video-page results and loading state reach a screen; detail, comments,
 * recommendations, comment times and open-learning results each get their own method with an empty
 * default body, so implementers override only what they use.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.http.BaseResponse
import com.ixvalor.multi_platform_net_course.net_course_video.time.RecommendListRsp

/**
 * 网络课程----视频
 */
interface NetCourseVideoView : IBaseView {

    fun onVideoDetailLoaded(bean: NetCourseVideoBean) {}

    fun onCommentListLoaded(rsp: NetCourseCommentListRsp) {}

    fun onRecommendListLoaded(rsp: RecommendListRsp) {}

    fun onOpenVideoLearResult(bean: OpenVideoLearBean, msg: String) {}

    fun showLoading() {}

    fun hideLoading() {}

    fun onRefreshStart() {}

    fun onRefreshFinish() {}

    fun onBaseResponseError(rsp: BaseResponse<*>?) {}

    fun onLoadComplete() {}

    fun getDataFail(message: String) {}

    fun onCommentTimeLoaded(rsp: CommentTimeRsp) {}

    /**
     * Both layout methods are redeclared without a body, so every implementer must supply them.
     */
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
