package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * @Desc 可选等级; isChoosed follows the tile's selection.
 */
data class ExamReleaseLevelItemBean(
    val rank: String?,//等级
    var isChoosed: Boolean = false//是否选中
) : BaseBean(), AbsEntity {
    /**
     * Every instance reports view type 70, the type ExamReleaseLevelHolder is registered under.
     */
    override fun getViewType(): Int {
        return 70
    }
}
