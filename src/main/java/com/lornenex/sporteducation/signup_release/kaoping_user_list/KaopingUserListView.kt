/*
 * Callbacks the presenter uses to deliver an examiner page, an add result and a save confirmation.
 * showSaveSuccess has an empty default, so implementers need not override it.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.widget.common.ThrowLayout

interface KaopingUserListView :RemoveKaopingUserView{

    fun showKaopingUserList(bean: KaopingUserListBean)

    fun showAddResult(message: String,position: Int)

    fun showSaveSuccess() {}

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
