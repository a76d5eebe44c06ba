/*
 * Screen contract the presenter drives: showSignedUsers renders a loaded bean, showMessage shows
 * error or empty-result text, and the layout hooks are redeclared from IBaseView.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ExamReleaseSignedUserListView : IBaseView {
    fun showSignedUsers(bean: ExamReleaseSignedUserListBean)
    fun showMessage(message: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
