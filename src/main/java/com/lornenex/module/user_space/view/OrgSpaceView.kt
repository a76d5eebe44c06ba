/*
 * Declares the callbacks that a screen implements to show skill levels, event careers, notices,
 * identity info and two TeenAger lists, building on IBaseView. Every callback except the two
 * layout overrides has an empty default body. An implementer overrides only the callbacks its
 * screen reacts to, and calls to the rest do nothing.
 */
package com.lornenex.module.user_space.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.user_space.model.EventCareerListRsp
import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.SkillLevelListRsp
import com.lornenex.module.user_space.model.TeenAgerListARsp
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp

interface OrgSpaceView : IBaseView {
    fun showSkillLevelList(rsp: SkillLevelListRsp) {

    }

    fun showToast(message: String) {

    }

    fun showLoadingDialog() {

    }

    fun dismissLoadingDialog() {

    }

    fun showLoadComplete() {

    }

    fun showOrgDetail() {

    }

    fun showErrorMessage(message: String) {

    }

    fun showMessage(msg: String) {

    }

    fun onUpdatePicSuccess(pic: String) {

    }

    fun refreshData() {

    }

    fun showUploadProgress() {

    }

    fun showEmptyLayout() {

    }

    fun hideRefresh() {

    }

    fun showEventCareerList(rsp: EventCareerListRsp) {

    }

    /**
     * This and showNullMessageLayout are redeclared without a body, so they are abstract here and
     * every implementer must supply both; the retry listener may be null.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun showOrgIdenInfo(rsp: OrgIdenInfoRsp) {

    }

    fun showNoticeList(rsp: NoticeListDataRsp) {

    }

    fun showTeenAgerListA(rsp: TeenAgerListARsp) {

    }

    fun showTeenAgerListB(rsp: TeenAgerLsitBRsp) {

    }

    fun finishRefresh() {

    }

    fun finishLoadMore() {

    }

    fun showPicUploadComplete() {
    }

    fun onTeenAgerListAEmpty() {
    }

    fun onEventCareerListEmpty() {
    }
}
