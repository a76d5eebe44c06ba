/*
 * Presenter for the recommended-course screen; it adds no behaviour of its own.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.impl.BaseLifePresenter

class TuiJianCourseP: BaseLifePresenter<TuiJianCourseView>() {

}
