/*
 * Groups a nullable list of Data with status, share and title fields, all defaulting to null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class UserCoachCareerManyRsp(
    var list_data: List<Data>? = null,
    var oneself_status: String? = null,
    var share_data: ShareBean? = null,
    var title: String? = null
)
