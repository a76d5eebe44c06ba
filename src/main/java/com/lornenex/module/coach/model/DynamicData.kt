/*
 * Groups optional content, dynamic and user sections for one item; each defaults to null.
 */
package com.lornenex.module.coach.model

data class DynamicData(
        var content_data: ContentData? = null,
        var dynamic_data: DynamicDataX? = null,
        var user_data: UserData? = null
)
