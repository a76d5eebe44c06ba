/*
 * Declares the callbacks for a screen that lists videos and checks video additions, building on
 * IBaseView; all but the two layout overrides default to doing nothing.
 */
package com.lornenex.module.user_space.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.user_space.model.VideoListRsp

interface UserSpaceVideoView : IBaseView {
    fun onVideoUpdated() {

    }

    fun showVideoList(rsp: VideoListRsp) {

    }

    fun showEmptyVideo() {

    }

    fun showAddVideoCheck(rsp: AddVideoCheckRsp) {

    }

    /**
     * This and showNullMessageLayout are redeclared without a body, so every implementer must
     * supply both; the retry listener may be null.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun finishVideoRefresh() {

    }

    fun showLoadError() {

    }

    fun showVideoLoading() {

    }

    /**
     * A delete went through: the view leaves its selection mode and refreshes.
     */
    fun deleteVideoSuccess() {

    }
}
