/*
 * Applies a picked category. The label and presenter.item take the picked text, except at index 0,
 * which clears item. It then reloads.
 */
package com.lornenex.module.coach.jigou.activity

class ItemPickCallback(private val activity: JgHomeActivity) : (String?, Int) -> Unit{
    override fun invoke(p1: String?, p2: Int) {
        activity.binding.tvItem.setText(p1)
        activity.presenter.item = p1 ?: ""
        when (p2) {
            0 -> activity.presenter.item = ""
        }
        activity.presenter.refresh()
    }
}
