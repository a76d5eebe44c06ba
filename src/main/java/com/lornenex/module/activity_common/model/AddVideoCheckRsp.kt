/*
 * Pre-upload check result; both fields stay nullable strings as received.
 */
package com.lornenex.module.activity_common.model

data class AddVideoCheckRsp(
    val tips_content: String? = null,
    val is_need_renzheng: String? = null,
)
