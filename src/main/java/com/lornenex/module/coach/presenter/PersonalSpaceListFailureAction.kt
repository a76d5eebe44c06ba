/*
 * A no-argument callback that finishes the presenter's view when invoked.
 */
package com.lornenex.module.coach.presenter

internal class PersonalSpaceListFailureAction(private val presenter: CoachPresenter) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        presenter.v.baseFinish()
    }
}
