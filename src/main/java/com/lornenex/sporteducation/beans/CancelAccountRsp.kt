/*
 * Serializable account-cancellation response; prohibit_tips_content has no default, so callers
 * must pass it.
 */
package com.lornenex.sporteducation.beans

import java.io.Serializable

data class CancelAccountRsp(
    var tips_content: String? = null,
    var title: String? = null,
    var wap_url: String? = null,
    val prohibit_tips_content: String?
) : Serializable
