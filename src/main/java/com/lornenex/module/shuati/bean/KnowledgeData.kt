/*
 * Carries nullable action, action_id, action_text and type_name strings; any may be absent.
 */
package com.lornenex.module.shuati.bean

data class KnowledgeData(val action: String?,val action_id: String?,val action_text: String?,val type_name: String?)
