/*
 * Holds one entry whose eight fields are all nullable strings, so readers must handle any missing
 * value.
 */
package com.lornenex.module.coach.model

data class NewJgZiListBean(
   val action: String?,
   val action_id: String?,
   val action_text: String?,
   val bj_color: String?,
   val color: String?,
   val course_money: String?,
   val course_name: String?,
   val tag_name: String?,
)
