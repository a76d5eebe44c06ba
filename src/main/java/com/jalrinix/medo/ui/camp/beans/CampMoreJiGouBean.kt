package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * all is read only; temp (the shown list, with nullable rows) accepts new entries.
 */
data class CampMoreJiGouBean(
    val key: String,
    val all: List<AbsEntity>?,
    val temp: MutableList<AbsEntity?>,
) : BaseBean(), AbsEntity {

    /**
     * Fixed view type 115 identifies this row to the recycler adapter.
     */
    override fun getViewType(): Int = 115
}
