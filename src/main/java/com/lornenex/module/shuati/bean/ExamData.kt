/*
 * Carries nullable action, action_id, action_text and buttom_name strings; any may be absent.
 */
package com.lornenex.module.shuati.bean

data class ExamData(val action: String?,val action_id: String?,val action_text: String?,val buttom_name: String?)
