/*
 * Wraps one DynamicData item as a no-argument callback. Invoking it reads action, action_id and
 * action_text from content_data and passes them to actionLink on the activity. Each value is null
 * when content_data is null.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.focuslink.actionLink

class DongtaiActionLinkAction(
    private val activity: NewJgEditCoachInfoActivity,
    private val dynamicData: DynamicData
) : () -> Unit {
    override fun invoke() {
        val contentData = dynamicData.content_data
        val action = contentData?.action
        val actionId = dynamicData.content_data?.action_id
        val actionText = dynamicData.content_data?.action_text
        activity.actionLink(action, actionId, actionText)
    }

}
