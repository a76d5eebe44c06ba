/*
 * Presenter for YiJiaXPeiXunInfoView with no members beyond those BaseLifePresenter provides.
 */
package com.lornenex.module.yijiax

import com.lornenex.impl.BaseLifePresenter

class YiJiaXPeiXunInfoPresenter : BaseLifePresenter<YiJiaXPeiXunInfoView>() {
}
