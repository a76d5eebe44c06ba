/*
 * A recycler row holding only an integer tag, with view type 114.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CampTitleLineForAllBean(
    val tag: Int
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 114
    }

}
