/*
 * A recycler row holding only a title string, with view type 113.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CampTitleLineBean(
    val title: String
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 113
    }

}
