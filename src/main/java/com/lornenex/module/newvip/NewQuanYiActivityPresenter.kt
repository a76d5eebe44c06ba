/*
 * Presenter for NewQuanYiActivityView that adds nothing to BaseLifePresenter.
 */
package com.lornenex.module.newvip

import com.lornenex.impl.BaseLifePresenter

class NewQuanYiActivityPresenter : BaseLifePresenter<NewQuanYiActivityView>()
{

}
