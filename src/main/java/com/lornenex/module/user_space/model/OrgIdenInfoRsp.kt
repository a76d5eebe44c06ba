/*
 * Carries user data, a title and edit-tip text; all nullable, only title read-only.
 */
package com.lornenex.module.user_space.model

data class OrgIdenInfoRsp(
    var user_data: UserData? = null,
    val title: String? = null,
    var edit_tips_content: String? = null,
)
