/*
 * Delete-success callback that removes the meal at position, then updates the add button, the
 * delete flag and the adapter.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.sporteducation.R

class ItemDeleteSuccessAction(private val activity: CoachCourseAddActivity,private val position: Int) : Function1<String, Unit> {
    override fun invoke(it: String) {
        activity.hideProgress()
        activity.setMeals.removeAt(position)
        // Below the cap of 20 meals, for example after 20 drops to 19, the add button shows again.
        if (activity.setMeals.size < 20) {
            activity.findViewById<StateButton>(R.id.btAddCouresContent).visibility = View.VISIBLE
        }
        // With one meal left, deleting is turned off.
        if (activity.setMeals.size <= 1) {
            activity.setMealAdapter.setDeletable(false)
        }
        activity.setMealAdapter.notifyItemRemoved(position)
        activity.setMealAdapter.notifyItemRangeChanged(0,activity.setMeals.size)
    }

}
