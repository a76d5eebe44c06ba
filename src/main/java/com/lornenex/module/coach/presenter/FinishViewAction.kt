/*
 * Wraps a presenter's baseFinish call as a no-argument function value.
 */
package com.lornenex.module.coach.presenter

class FinishViewAction(private val presenter: CoachPresenter) : () -> Unit {

    override fun invoke() {
        presenter.v.baseFinish()
    }
}
