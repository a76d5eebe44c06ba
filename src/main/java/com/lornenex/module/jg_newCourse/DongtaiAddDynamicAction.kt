/*
 * A no-argument callback that calls openAddDynamicWithFlag on the held activity each time it is
 * invoked.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.module.coach.ui.activity.openAddDynamicWithFlag

class DongtaiAddDynamicAction(
    private val activity: NewJgEditCoachInfoActivity
) : () -> Unit {
    override fun invoke() {
        activity.openAddDynamicWithFlag()
    }

}
