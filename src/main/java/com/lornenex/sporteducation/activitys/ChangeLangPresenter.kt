/*
 * Empty presenter that only binds BaseLifePresenter to ChangeLangView.
 */
package com.lornenex.sporteducation.activitys

import com.lornenex.impl.BaseLifePresenter

class ChangeLangPresenter : BaseLifePresenter<ChangeLangView>() {

}
