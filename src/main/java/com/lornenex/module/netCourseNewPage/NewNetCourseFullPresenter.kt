/*
 * Presenter for NewNetCourseFullActivity, adding nothing to BaseLifePresenter.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.impl.BaseLifePresenter

class NewNetCourseFullPresenter : BaseLifePresenter<NewNetCourseFullView>()
