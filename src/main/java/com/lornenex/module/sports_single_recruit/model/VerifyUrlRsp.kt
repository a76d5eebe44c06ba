/*
 * Holds the action, its id and label from a URL verification response.
 */
package com.lornenex.module.sports_single_recruit.model

data class VerifyUrlRsp(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null
)
