/*
 * Callback that launches the activity's selectItemLauncher with an intent from
 * createProjectIntent. It passes topData.yd_jn, or an empty string when that is null, along with
 * the fixed value 2.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.sporteducation.activitys.createProjectIntent

class TopInfoProjectAction(
    private val activity: NewJgEditCoachInfoActivity,
    private val topData: NewJGEUserInfoBean.ManyDataBean.UserDataBean
) : () -> Unit {
    override fun invoke() {
        activity.selectItemLauncher.launch(createProjectIntent(
            activity,
            topData.yd_jn ?: "",
            2
        ))
    }

}
