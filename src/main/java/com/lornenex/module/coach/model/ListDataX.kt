/*
 * Carries three required, non-null strings: an action, its id and its text.
 */
package com.lornenex.module.coach.model

 data class ListDataX(
     var action: String,
     var action_id: String,
     var action_text: String
)
