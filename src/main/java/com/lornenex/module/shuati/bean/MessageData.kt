/*
 * Carries nullable action, action_id, action_text and content strings; any may be absent.
 */
package com.lornenex.module.shuati.bean

data class MessageData(val action: String?,val action_id: String?,val action_text: String?,val content: String?)
