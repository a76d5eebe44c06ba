/*
 * Base view contract for examiner removal, giving presenters one failure callback and a removal
 * result keyed by list position.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface RemoveKaopingUserView :IBaseView{

    fun getDataFail(message: String)

    fun showRemoveResult(message: String,position: Int)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
