/*
 * Carries five nullable strings for one action, and none of them has a default.
 */
package com.lornenex.module.coach.model

data class StarBean (
	val action_pic: String?,
	val action_num : String?,
	val action: String?,
	val action_id: String?,
	val action_text: String?
)
