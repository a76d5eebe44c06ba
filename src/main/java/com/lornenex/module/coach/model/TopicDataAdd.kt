/*
 * Mutable holder for four nullable strings, each defaulting to null when omitted.
 */
package com.lornenex.module.coach.model

 data class TopicDataAdd(
	 var button_status: String? = null,
	 var huati_id: String? = null,
	 var huati_name: String? = null,
	 var msg_data: String? = null
)
