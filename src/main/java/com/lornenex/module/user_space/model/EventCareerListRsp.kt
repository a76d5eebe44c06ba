/*
 * Holds a nullable list of EventCareerData entries, a ShareBean and a title, each defaulting to
 * null.
 */
package com.lornenex.module.user_space.model

import com.lornenex.baselib.beans.ShareBean

data class EventCareerListRsp(
    var event_career_data: List<EventCareerData>? = null,
    var share_data: ShareBean? = null,
    var title: String? = null
)
