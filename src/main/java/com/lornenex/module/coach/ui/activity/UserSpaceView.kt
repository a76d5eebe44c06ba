/*
 * Defines the callbacks the user space presenter drives. The three show methods for loaded data
 * and load failure have empty default bodies, so an implementer overrides only the ones it uses.
 * The retry layouts and showErrorMessage have no body and must be implemented.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.UserCoachCareerManyRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp

interface UserSpaceView: IBaseView {

    fun showPersonalSpace(rsp: UserCoachPersonalRsp) {

    }

    fun showCareerSpace(rsp: UserCoachCareerManyRsp) {

    }

    fun showLoadFailed() {

    }

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)

    fun showErrorMessage(message: String?)
}
