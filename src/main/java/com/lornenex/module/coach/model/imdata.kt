/*
 * An immutable pair of an action id and its action text.
 */
package com.lornenex.module.coach.model

data class imdata(val action_id:String,
                  val action_text:String
)
