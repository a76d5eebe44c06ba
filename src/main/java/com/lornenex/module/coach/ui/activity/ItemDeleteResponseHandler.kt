/*
 * Delete-error callback that only hides the course-add activity's progress indicator and ignores
 * the response.
 */
package com.lornenex.module.coach.ui.activity

import com.google.gson.JsonElement
import com.http.BaseResponse

class ItemDeleteResponseHandler(private val activity: CoachCourseAddActivity) : Function1<BaseResponse<JsonElement>, Unit> {
    override fun invoke(it: BaseResponse<JsonElement>) {
        activity.hideProgress()
    }
}
