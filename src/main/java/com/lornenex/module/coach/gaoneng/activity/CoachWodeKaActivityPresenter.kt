/*
 * Presenter for the card screen that adds nothing to its base class.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.impl.BaseLifePresenter

class CoachWodeKaActivityPresenter : BaseLifePresenter<CoachWodeKaActivityView>() {

}
