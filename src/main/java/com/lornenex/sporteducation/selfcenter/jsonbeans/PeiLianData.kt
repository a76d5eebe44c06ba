/*
 * Optional action fields plus pl_status, each string defaulting to null.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

data class PeiLianData(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val pl_status: String? = null,
)
