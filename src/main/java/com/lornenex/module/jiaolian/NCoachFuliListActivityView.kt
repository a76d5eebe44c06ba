/*
 * Declares what the course list presenter can ask its view to do.
 */
package com.lornenex.module.jiaolian

import com.lornenex.baselib.mvp.view.IBaseView

interface NCoachFuliListActivityView : IBaseView {
    fun showCourseList(rsp: NCoachFuliRsp)
}
