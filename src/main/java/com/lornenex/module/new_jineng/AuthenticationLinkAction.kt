/*
 * Click handler that opens the authentication list link with the current text, and does nothing
 * while the text is empty.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.MutableState
import com.lornenex.sporteducation.focuslink.actionLink

class AuthenticationLinkAction(private val text: MutableState<String>,private val activity: NewJiNengHomeActivity) : () -> Unit {
    override fun invoke() {
        if (text.value.isNotEmpty()) {
            actionLink(activity,"AuthenticationListActivity",text.value,"")
        }
    }
}
