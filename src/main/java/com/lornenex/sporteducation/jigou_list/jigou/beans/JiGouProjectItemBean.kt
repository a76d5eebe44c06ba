/*
 * Wraps one nullable label string as a list entry whose getViewType reports view type 21.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 项目标签
 */
data class JiGouProjectItemBean(val item: String?) : BaseBean(), AbsEntity{
    override fun getViewType(): Int {
        return 21
    }
}
