/*
 * Plain immutable holder for a pass-time check record; every field is nullable, including the
 * integer expire_time.
 */
package com.lornenex.sporteducation.pager.homev4

data class HomeCheckPassTimeBean(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val button: String?,
    val expire_date: String?,
    val expire_time: Int?,
    val status: String?,
    val title: String?
)
