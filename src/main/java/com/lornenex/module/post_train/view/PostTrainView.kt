/*
 * View contract for the post-training screen: only the empty and network-error layouts are
 * abstract, and the data, list, message and progress-dialog callbacks default to no-ops, so an
 * implementer overrides just what it shows.
 */
package com.lornenex.module.post_train.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.post_train.model.AppEalListRsp
import com.lornenex.module.post_train.model.PostTainRsp

interface PostTrainView : IBaseView {
    fun showPostTrainData(data: PostTainRsp) {
    }
    fun showAppEalList(rsp: AppEalListRsp){
    }
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    fun showMessage(msg: String) {}
    fun showProgressDialog() {}
    fun dismissProgressDialog() {}
}
