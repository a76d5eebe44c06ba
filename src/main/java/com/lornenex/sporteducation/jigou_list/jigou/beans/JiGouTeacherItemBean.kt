/*
 * Holds four nullable strings for one list entry and reports view type 32 through the AbsEntity
 * getViewType override.
 */
package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 教练列表标签
 */
data class JiGouTeacherItemBean(val touxiang: String?, val action: String?, val action_id: String?, val action_text: String?) : BaseBean(), AbsEntity{
    override fun getViewType(): Int {
        return 32
    }
}
