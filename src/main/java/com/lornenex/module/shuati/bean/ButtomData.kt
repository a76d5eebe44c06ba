/*
 * Carries nullable action, action_id, action_text and buttom_content strings; any may be absent.
 */
package com.lornenex.module.shuati.bean

data class ButtomData(val action: String?,val action_id: String?,val action_text: String?,val buttom_content: String?)
