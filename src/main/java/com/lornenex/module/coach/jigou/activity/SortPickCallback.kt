/*
 * Applies a picked sort option by index, storing that SortData's key_id as presenter.sort and
 * reloading. The index must lie within list.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.module.coach.model.SortData

class SortPickCallback(private val activity: JgHomeActivity, private var list: List<SortData>) :
        (String?, Int) -> Unit{
    override fun invoke(p1: String?, p2: Int) {
        activity.binding.tvSort.setText(p1)
        activity.presenter.sort = list[p2].key_id
        activity.presenter.refresh()
    }
}
