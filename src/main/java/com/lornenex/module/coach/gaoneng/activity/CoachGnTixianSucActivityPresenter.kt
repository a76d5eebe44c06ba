/*
 * Presenter for the success screen; adds nothing to BaseLifePresenter.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.impl.BaseLifePresenter

class CoachGnTixianSucActivityPresenter : BaseLifePresenter<CoachGnTixianSucActivityView>()
