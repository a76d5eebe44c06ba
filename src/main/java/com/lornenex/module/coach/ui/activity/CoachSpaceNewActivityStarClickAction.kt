/*
 * Click handler for a star view that hands the StarBean's action, action_id and action_text to
 * FocusLink.handleAction.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.lornenex.sporteducation.focuslink.FocusLink

class CoachSpaceNewActivityStarClickAction(
    private val activity: CoachSpaceNewActivity,
    private val bean: com.lornenex.module.coach.model.StarBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        FocusLink.handleAction(activity, bean.action, bean.action_id, bean.action_text)
    }
}
