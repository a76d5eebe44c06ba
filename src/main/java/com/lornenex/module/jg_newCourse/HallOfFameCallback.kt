/*
 * Wraps the presenter as a function value that passes a hall-of-fame bean on to its view's
 * showHallOfFame.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.module.coach.model.CoachHollFameBean

private class HallOfFameCallback(private val presenter: CoachClassificationPresenter) :
    (CoachHollFameBean) -> Unit {
    override fun invoke(p1: CoachHollFameBean) {
        presenter.v.showHallOfFame(p1)
    }

}
