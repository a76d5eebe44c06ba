/*
 * Defines the callbacks that deliver video sign, video detail, vote, upload-check, comment and
 * note-list results to a screen, along with loading, refresh and empty-state signals.
 */
package com.lornenex.module.activity_common.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.activity_common.model.ActivityNoteListRsp
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.activity_common.model.VideoCommentsRsp
import com.lornenex.module.activity_common.model.VideoDetailRsp
import com.lornenex.module.activity_common.model.VideoSignRsp

interface ActivityView : IBaseView {
    /**
     * Empty default bodies let an implementer override only the callbacks its screen uses.
     */
    fun showSignResult(rsp: VideoSignRsp) {}
    fun onSignCompleted(){}
    fun showVideoDetail(rsp: VideoDetailRsp){}
    fun showVoteResult(){}
    fun showAddVideoCheck(rsp: AddVideoCheckRsp){}
    fun onRefreshComplete() {}
    fun showEmptyState() {}
    fun showComments(rsp: VideoCommentsRsp) {}
    fun showNoteList(rsp: ActivityNoteListRsp) {}
    fun onNoteListEmpty() {}
    fun onVideoLoadStarted(){}
    fun onVideoLoadFinished(){}
    /**
     * Redeclared without a body, so every implementing class must supply both error layouts.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

}
