package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * The out-projection on all blocks adding items through it; temp accepts new entries.
 */
data class CampMoreJiGouBean(
    val key: String,
    val all: MutableList<out AbsEntity>?,
    val temp: MutableList<AbsEntity>,
) : BaseBean(), AbsEntity {

    /**
     * Fixed view type 115 identifies this row to the recycler adapter.
     */
    override val viewType: Int
        get() = 115
}
