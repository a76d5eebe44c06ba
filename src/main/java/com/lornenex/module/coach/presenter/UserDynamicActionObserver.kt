/*
 * Routes a submit result to presenter.v and hides progress first in every callback. Empty data
 * reports success directly unless errorMsg contains 审核 or 敏感; in that case the success report is
 * passed as the callback of showOkMessage with that text. Failure shows errorMsg with a no-op
 * callback. A non-null success body reports success, while a null one only hides progress.
 */
package com.lornenex.module.coach.presenter

import android.content.Context
import com.lornenex.common.showOkMessage
import com.http.BaseObserver

class UserDynamicActionObserver internal constructor(
    private val presenter: CoachPresenter,
    context: Context?
) : BaseObserver<Any?>(context, false) {

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        if (errorMsg.isNullOrEmpty()) {
            presenter.v.onSubmitSuccess()
        } else {
            // messages about review or sensitive content are shown before reporting success
            if (errorMsg.contains("审核") || errorMsg.contains("敏感")) {
                showOkMessage(msg = errorMsg) {
                    presenter.v.onSubmitSuccess()
                }
            } else {
                presenter.v.onSubmitSuccess()
            }
        }
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        showOkMessage(msg = errorMsg ?: "") {
        }
    }

    override fun onSuccess(t: Any?) {
        presenter.v.hideProgress()
        if (t != null) presenter.v.onSubmitSuccess()
    }
}
