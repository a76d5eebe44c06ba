/*
 * Declares the calls the list presenter makes on its screen: the parsed course list, which can be
 * null, plus empty and network-error layouts that take a retry listener.
 */
package com.lornenex.module.yijiax

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.CourseData

interface YijiaXLiLunListView : IBaseView {
    fun setList(list: MutableList<CourseData>?)

    override fun showNullMessageLayout(
        retryListener: ThrowLayout.OnRetryListener?
    )

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)


}
